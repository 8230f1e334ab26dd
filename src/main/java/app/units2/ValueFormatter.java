/*
 * Contract for turning a single float value into display text.
 */
package app.units2;

public interface ValueFormatter {
    String format(float value);
}
