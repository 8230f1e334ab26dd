/*
 * Publishes a shared, state-free ExecutionStrategy instance under the INSTANCE constant.
 */
package agreement.detail;

public final class ThrottleStrategy implements ExecutionStrategy {

    public static final ThrottleStrategy INSTANCE = new ThrottleStrategy();
}
