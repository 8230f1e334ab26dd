/*
 * Mirrors string resource ids from R as int constants, listed alphabetically and mostly grouped as
 * title and message pairs for dialogs. Each field holds only the id, never the text itself, so the
 * words and their language are looked up only when a Context or Resources resolves the id.
 */
package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class StringIds {
    public static final int confirmDialogMessage = R.string.confirmDialogMessage;
    public static final int confirmDialogTitle = R.string.confirmDialogTitle;
    public static final int contactInfoDialogMessage = R.string.contactInfoDialogMessage;
    public static final int contactInfoDialogTitle = R.string.contactInfoDialogTitle;
    /**
     * A pair kept apart from dialogMessage below, which has no title field beside it.
     */
    public static final int defaultDialogMessage = R.string.defaultDialogMessage;
    public static final int defaultDialogTitle = R.string.defaultDialogTitle;
    public static final int dialogMessage = R.string.dialogMessage;
    public static final int dialogNegativeButton = R.string.dialogNegativeButton;
    public static final int dialogPositiveButton = R.string.dialogPositiveButton;
    /**
     * Like every field here, it holds just the id, not any formatted text.
     */
    public static final int emailDialogMessageFormat = R.string.emailDialogMessageFormat;
    public static final int emailDialogTitle = R.string.emailDialogTitle;
    /**
     * These four messages have no matching title field.
     */
    public static final int noTitleDialogMessage = R.string.noTitleDialogMessage;
    public static final int noTitleInfoDialogMessage = R.string.noTitleInfoDialogMessage;
    public static final int noTitleNoticeDialogMessage = R.string.noTitleNoticeDialogMessage;
    public static final int noTitleWarningDialogMessage = R.string.noTitleWarningDialogMessage;
    /**
     * Three ids for one dialog: a title, a message and a fallback message.
     */
    public static final int optionalTextDialogFallbackMessage = R.string.optionalTextDialogFallbackMessage;
    public static final int optionalTextDialogMessageFormat = R.string.optionalTextDialogMessageFormat;
    public static final int optionalTextDialogTitle = R.string.optionalTextDialogTitle;
    public static final int promptDialogMessage = R.string.promptDialogMessage;
    public static final int promptDialogTitle = R.string.promptDialogTitle;
    public static final int retryDialogMessage = R.string.retryDialogMessage;
    public static final int retryDialogTitle = R.string.retryDialogTitle;
    /**
     * The only field whose name ties it to no dialog.
     */
    public static final int signInLink = R.string.signInLink;
}
