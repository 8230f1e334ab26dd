/*
 * Exposes one shared FilterState object through instance and declares nothing else.
 */
package app.contests.popup;

public final class DefaultBackoff implements FilterState {
	public static final DefaultBackoff instance = new DefaultBackoff();
}
