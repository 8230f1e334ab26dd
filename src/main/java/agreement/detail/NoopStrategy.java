/*
 * Holds a shared ExecutionStrategy implementation with no state, reachable through INSTANCE.
 */
package agreement.detail;

public final class NoopStrategy implements ExecutionStrategy {

    public static final NoopStrategy INSTANCE = new NoopStrategy();
}
