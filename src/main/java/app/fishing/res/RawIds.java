/*
 * Holds two hard-coded int ids, which are inlined into callers as constants.
 */
package app.fishing.res;

public abstract class RawIds {
	public static final int rawFirst = 2131558522;
	public static final int rawSecond = 2131558551;
}
