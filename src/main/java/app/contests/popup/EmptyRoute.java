/*
 * Exposes one shared FilterState object through instance, with no other members.
 */
package app.contests.popup;

public final class EmptyRoute implements FilterState {
	public static final EmptyRoute instance = new EmptyRoute();
}
