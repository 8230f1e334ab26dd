/*
 * Exposes one shared ContestEvent object through instance and declares nothing else.
 */
package app.contests.popup;

public final class NullListener implements ContestEvent {
	public static final NullListener instance = new NullListener();
}
