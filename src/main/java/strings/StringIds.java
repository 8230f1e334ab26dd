package strings;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class StringIds {
    public static final int blockedConnectionMessage = R.string.blockedConnectionMessage;
    public static final int dismissButtonLabel = R.string.dismissButtonLabel;
}
