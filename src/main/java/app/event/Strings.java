/*
 * Re-exports the app's string resource ids as static final int fields of an abstract class,
 * letting callers read Strings instead of the generated R. Each value is read from R once, when
 * the class initializes, and stays fixed after that. The class has no methods and no instance
 * state.
 */
package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * String ids that the screens show, from the app's R. Each field names the resource of its own name.
 */
public abstract class Strings {
    public static final int confirmButton = R.string.confirmButton;
    public static final int deleteAccountConfirmDialogMessage = R.string.deleteAccountConfirmDialogMessage;
    public static final int deleteAccountConfirmDialogTitle = R.string.deleteAccountConfirmDialogTitle;
    public static final int deleteAccountDialogMessage = R.string.deleteAccountDialogMessage;
    public static final int deleteAccountDialogNegative = R.string.deleteAccountDialogNegative;
    public static final int deleteAccountDialogPositive = R.string.deleteAccountDialogPositive;
    public static final int deleteAccountDialogTitle = R.string.deleteAccountDialogTitle;
    public static final int dismissButton = R.string.dismissButton;
    public static final int dismissNoticeDialogTitle = R.string.dismissNoticeDialogTitle;
    public static final int logoutDialogMessage = R.string.logoutDialogMessage;
    public static final int logoutDialogTitle = R.string.logoutDialogTitle;
    public static final int serverClientId = R.string.serverClientId;
}
