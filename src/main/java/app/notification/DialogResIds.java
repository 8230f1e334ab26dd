package app.notification;

// Generated resource id values
public abstract class DialogResIds {

    /**
     * Both ids are compile-time constants that are inlined into callers.
     */
    public static final int firstResId = 2131558458;

    public static final int secondResId = 2131558459;
}
