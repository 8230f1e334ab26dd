package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class StringRes {
    public static final int auto_activation_message = R.string.auto_activation_message;
    public static final int auto_activation_title = R.string.auto_activation_title;
    public static final int confirmMessage = R.string.confirmMessage;
    public static final int confirmNo = R.string.confirmNo;
    public static final int confirmTitle = R.string.confirmTitle;
    public static final int confirmYes = R.string.confirmYes;
    public static final int ok = R.string.ok;
}
