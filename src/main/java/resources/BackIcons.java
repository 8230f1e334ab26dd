package resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class BackIcons {
    public static final int hardnessPopupIcon = R.drawable.hardnessPopupIcon;
    public static final int regionalBadge = R.drawable.regionalBadge;
    public static final int regionalIcon = R.drawable.regionalIcon;
    public static final int usBadge = R.drawable.usBadge;
    public static final int usIcon = R.drawable.usIcon;
}
