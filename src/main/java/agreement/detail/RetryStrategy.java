/*
 * Makes a stateless ExecutionStrategy available for reuse through its INSTANCE constant.
 */
package agreement.detail;

public final class RetryStrategy implements ExecutionStrategy {

    public static final RetryStrategy INSTANCE = new RetryStrategy();
}
