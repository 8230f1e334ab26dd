/*
 * Holds one hard-coded int id, which is inlined into callers as a constant.
 */
package app.fishing.res;

public abstract class ColorIds {
	public static final int colorFirst = 2131099772;
}
