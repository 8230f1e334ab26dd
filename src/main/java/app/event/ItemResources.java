package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class ItemResources {
    public static final int fifthPrimary = R.string.fifthPrimary;
    public static final int fifthSecondary = R.string.fifthSecondary;
    public static final int firstPrimary = R.string.firstPrimary;
    public static final int firstSecondary = R.string.firstSecondary;
    public static final int fourthPrimary = R.string.fourthPrimary;
    public static final int fourthSecondary = R.string.fourthSecondary;
    public static final int secondPrimary = R.string.secondPrimary;
    public static final int secondSecondary = R.string.secondSecondary;
    public static final int thirdPrimary = R.string.thirdPrimary;
    public static final int thirdSecondary = R.string.thirdSecondary;
}
