/*
 * Holds one hard-coded int id, which is inlined into callers as a constant.
 */
package app.fishing.res;

public abstract class ViewIds {
	public static final int idFirst = 2131296260;
}
