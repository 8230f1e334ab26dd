/*
 * Contract for an item that exposes a title and a subtitle string.
 */
package app.units2;

public interface TextLabels {
    String getSubtitle();

    String getTitle();
}
