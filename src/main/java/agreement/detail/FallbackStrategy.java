/*
 * Supplies one shared ExecutionStrategy object, holding no state, via INSTANCE.
 */
package agreement.detail;

public final class FallbackStrategy implements ExecutionStrategy {

    public static final FallbackStrategy INSTANCE = new FallbackStrategy();
}
