package app.state;

/**
 * A boolean value that can be read and changed.
 */
public abstract class BooleanSetting {
    public abstract boolean isEnabled();

    /**
     * Subclasses decide where the value is stored; nothing is kept here.
     */
    public abstract void setEnabled(boolean enabled);
}
