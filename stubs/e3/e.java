package e3;

/**
 * Stand-in for MPAndroidChart's value formatter (not served here): turns a value into its label;
 * by default the value's plain text.
 */
public abstract class e {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
