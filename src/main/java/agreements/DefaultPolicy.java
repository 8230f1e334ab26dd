/*
 * Exposes one shared ClearAgreements object through instance and declares nothing else.
 */
package agreements;

public final class DefaultPolicy implements ClearAgreements {
	public static final DefaultPolicy instance = new DefaultPolicy();
}
