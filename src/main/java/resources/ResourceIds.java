package resources;

/**
 * These constants are inlined into callers at compile time, so any change needs callers
 * recompiled.
 */
public abstract class ResourceIds {
    public static final int firstResId = 2130772027;
    public static final int secondResId = 2130772035;
}
