package app.fishing.res;

/**
 * Compile-time constants are inlined into callers, so changing them means rebuilding those
 * callers.
 */
public abstract class AttrIds {
	public static final int attrFirst = 2130772027;
	public static final int attrSecond = 2130772035;
}
