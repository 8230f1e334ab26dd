/*
 * Holds the fixed texts that InfoDialog and ConfirmDialog read: Message for a one-button dialog
 * and Confirmation for a yes/no one. The classes only store and return strings, and the dialogs
 * decide how to show them.
 */
package eu.eldenia.core.presentation.dialog;

/**
 * The texts of a dialog: a message with one button, or a confirmation with two.
 */
public abstract class DialogData {
    /**
     * The private constructor lets only the nested classes extend DialogData.
     */
    private DialogData() {
    }

    public static final class Message extends DialogData {
        private final String message;
        private final String title;
        private final String button;

        /**
         * Arguments come message first, then title, unlike Confirmation, which starts with the
         * title.
         */
        public Message(String message, String title, String button) {
            this.message = message;
            this.title = title;
            this.button = button;
        }

        /** Bit 2 of mask leaves the dialog without a title. */
        public Message(String message, String title, String button, int mask, Object marker) {
            // Only bit 2 is tested, so a mask of 6 also drops just the title and a mask of 1 keeps
            // it.
            this(message, (mask & 2) != 0 ? null : title, button);
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            // Null when the object was built with bit 2 set in mask.
            return title;
        }

        public String getButton() {
            return button;
        }
    }

    public static final class Confirmation extends DialogData {
        private final String title;
        private final String message;
        private final String positiveButton;
        private final String negativeButton;

        public Confirmation(String title, String message, String positiveButton, String negativeButton) {
            this.title = title;
            this.message = message;
            this.positiveButton = positiveButton;
            this.negativeButton = negativeButton;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getPositiveButton() {
            return positiveButton;
        }

        public String getNegativeButton() {
            return negativeButton;
        }
    }
}
