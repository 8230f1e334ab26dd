package resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class PaletteIcons {
    public static final int CLOSE = R.drawable.CLOSE;
    public static final int addIcon = R.drawable.addIcon;
    public static final int artworkImperial = R.drawable.artworkImperial;
    public static final int artworkMetric = R.drawable.artworkMetric;
    public static final int artworkThumbs = R.drawable.artworkThumbs;
    public static final int close = R.drawable.close;
    public static final int confirm = R.drawable.confirm;
    public static final int selectedIcon = R.drawable.selectedIcon;
}
