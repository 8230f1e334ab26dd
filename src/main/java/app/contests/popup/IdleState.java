/*
 * Exposes one shared FilterState object through instance and declares nothing else.
 */
package app.contests.popup;

public final class IdleState implements FilterState {
	public static final IdleState instance = new IdleState();
}
