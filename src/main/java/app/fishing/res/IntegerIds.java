package app.fishing.res;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class IntegerIds {
    public static final int animationDuration = R.integer.animationDuration;
}
