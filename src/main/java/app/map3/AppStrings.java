package app.map3;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class AppStrings {
    public static final int CURRENT = R.string.CURRENT;
    public static final int TARGET = R.string.TARGET;
    public static final int copyCoordinates = R.string.copyCoordinates;
    public static final int heading = R.string.heading;
    public static final int placeCoordinatesSubtitle = R.string.placeCoordinatesSubtitle;
    public static final int placeCoordinatesTitle = R.string.placeCoordinatesTitle;
    public static final int primaryLabel = R.string.primaryLabel;
    public static final int secondaryLabel = R.string.secondaryLabel;
    public static final int summary = R.string.summary;
}
