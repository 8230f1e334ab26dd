/*
 * Gives screens the app's string resource ids as static int constants of an abstract class, each
 * copying the R.string id of the same name, so callers can use these fields in place of R.
 */
package app.resource.ids;

import eu.eldenia.fishdeeper.R;

/**
 * String ids that the screens show, from the app's R. Each field names the resource of its own name.
 */
public abstract class AppStrings {
    /**
     * The fields are in ASCII order of their names: the upper-case names come first, then the
     * lower-case ones alphabetically. A new field keeps its place in that order.
     */
    public static final int LENGTH_LABEL = R.string.LENGTH_LABEL;
    public static final int WEIGHT_LABEL = R.string.WEIGHT_LABEL;
    public static final int averageActivity30Days = R.string.averageActivity30Days;
    public static final int cynoLioDescription = R.string.cynoLioDescription;
    public static final int cynoLioTitle = R.string.cynoLioTitle;
    public static final int cytaNiaTextButton = R.string.cytaNiaTextButton;
    public static final int defaultExplanation = R.string.defaultExplanation;
    public static final int defaultSubtitle = R.string.defaultSubtitle;
    public static final int defaultTrophyTitle = R.string.defaultTrophyTitle;
    public static final int fallbackText = R.string.fallbackText;
    public static final int highActivity30Days = R.string.highActivity30Days;
    public static final int measurementTypeLength = R.string.measurementTypeLength;
    public static final int measurementTypeTemperature = R.string.measurementTypeTemperature;
    public static final int measurementTypeWeight = R.string.measurementTypeWeight;
    public static final int mostPopular = R.string.mostPopular;
    public static final int reportCatch = R.string.reportCatch;
    public static final int selectCountryTitle = R.string.selectCountryTitle;
    /**
     * This name is the resource's name in full, however long. If the resource is renamed or
     * removed in R, this line stops compiling until it is changed to match.
     */
    public static final int tap_on_the_share_catch_button_to_share_your_catch_with_friends_or_the_greater_fishing_community = R.string.tap_on_the_share_catch_button_to_share_your_catch_with_friends_or_the_greater_fishing_community;
    public static final int trendingNow = R.string.trendingNow;
    public static final int trophy_board_button = R.string.trophy_board_button;
    public static final int trophy_board_title = R.string.trophy_board_title;
    public static final int unnamedWater = R.string.unnamedWater;
    public static final int untitledTrophy = R.string.untitledTrophy;
    public static final int waterInfoButton = R.string.waterInfoButton;
}
