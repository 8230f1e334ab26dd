package app.resource.ids;

import eu.eldenia.fishdeeper.R;

/**
 * Drawable ids that the screens show, from the app's R. Each field names the resource of its own name.
 */
public abstract class AppDrawables {
    public static final int arrowBack = R.drawable.arrowBack;
    public static final int backIcon = R.drawable.backIcon;
    public static final int close = R.drawable.close;
    public static final int icTrailing = R.drawable.icTrailing;
    public static final int photoPlaceholder = R.drawable.photoPlaceholder;
    public static final int selectedIcon = R.drawable.selectedIcon;
    public static final int thumbsUp = R.drawable.thumbsUp;
    public static final int trophy_board_thumbnail = R.drawable.trophy_board_thumbnail;
    public static final int trophy_board_thumbnail_carp = R.drawable.trophy_board_thumbnail_carp;
}
