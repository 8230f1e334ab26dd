package app.resources3;

import eu.eldenia.fishdeeper.R;

/**
 * String ids that the lake search screen shows, from the app's R. Each field names the resource of its own name.
 */
public abstract class Strings {
    public static final int componentInfoSubtitle = R.string.componentInfoSubtitle;
    public static final int componentInfoTitle = R.string.componentInfoTitle;
    public static final int noInternetMessage = R.string.noInternetMessage;
    public static final int searchTitleEnd = R.string.searchTitleEnd;
    public static final int searchTitleStart = R.string.searchTitleStart;
}
