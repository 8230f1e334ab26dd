/*
 * Callbacks a dialog sends on dismissal, on the positive button and when text is submitted.
 */
package app.notification;

public interface DialogListener {
    void dismiss();

    void onPositiveClick();

    void onTextSubmitted(TextHolder textHolder);
}
