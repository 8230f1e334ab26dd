/*
 * Supplies a single text value, the type passed to DialogListener.onTextSubmitted.
 */
package app.notification;

public interface TextHolder {
    String getText();
}
