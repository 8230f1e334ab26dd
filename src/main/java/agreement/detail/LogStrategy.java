/*
 * Exposes a field-less ExecutionStrategy as a shared constant named INSTANCE.
 */
package agreement.detail;

public final class LogStrategy implements ExecutionStrategy {

    public static final LogStrategy INSTANCE = new LogStrategy();
}
