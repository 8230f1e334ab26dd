package app.notification;

// Generated resource id values
public abstract class LayoutResIds {

    /**
     * Compile-time constant, so callers inline it and need recompiling if it changes.
     */
    public static final int layoutRes = 2131427398;
}
