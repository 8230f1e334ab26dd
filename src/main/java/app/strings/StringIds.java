package app.strings;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class StringIds {
    public static final int startButtonInterrupted = R.string.startButtonInterrupted;
    public static final int startButtonNotReachable = R.string.startButtonNotReachable;
    public static final int startButtonPoints = R.string.startButtonPoints;
    public static final int startButtonTitle = R.string.startButtonTitle;
    public static final int startButtonUnavailable = R.string.startButtonUnavailable;
}
