package resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class StatusIcons {
    public static final int limitReached = R.color.limitReached;
    public static final int standard = R.color.standard;
}
