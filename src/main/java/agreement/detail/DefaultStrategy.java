/*
 * Offers a reusable, stateless ExecutionStrategy implementation exposed as the INSTANCE constant.
 */
package agreement.detail;

public final class DefaultStrategy implements ExecutionStrategy {

    public static final DefaultStrategy INSTANCE = new DefaultStrategy();
}
