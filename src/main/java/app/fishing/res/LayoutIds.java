package app.fishing.res;

/**
 * Compile-time constant, inlined into callers, so changing it means rebuilding them.
 */
public abstract class LayoutIds {
	public static final int layoutFirst = 2131427398;
}
