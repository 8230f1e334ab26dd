/*
 * Provides a shared, field-less ExecutionStrategy instance through the INSTANCE constant.
 */
package agreement.detail;

public final class CacheStrategy implements ExecutionStrategy {

    public static final CacheStrategy INSTANCE = new CacheStrategy();
}
