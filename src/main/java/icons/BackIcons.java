package icons;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class BackIcons {
    public static final int icon = R.drawable.icon;
}
