package app.subscriptions.depthmaps;

import eu.eldenia.fishdeeper.R;

/**
 * Icon ids of the depth maps screen's bar, from the app's R. Each field names the resource of its own name.
 */
public abstract class ResponsiveBarIcons {
    public static final int backIcon = R.drawable.backIcon;
}
