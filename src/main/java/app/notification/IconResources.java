/*
 * Holds drawable resource ids as static int fields, each copied from the app's R.drawable entry of
 * the same name, so code in this package can name those drawables through one class. The class is
 * abstract and has no members besides these fields.
 */
package app.notification;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class IconResources {
    /**
     * Every value here is a drawable id, for image or painter resource calls, not for string
     * lookups.
     */
    public static final int closeIcon = R.drawable.closeIcon;
    public static final int decrement = R.drawable.decrement;
    public static final int discountIcon = R.drawable.discountIcon;
    public static final int feature1Icon = R.drawable.feature1Icon;
    public static final int feature2Icon = R.drawable.feature2Icon;
    public static final int feature3Icon = R.drawable.feature3Icon;
    public static final int featureDiscountIcon = R.drawable.featureDiscountIcon;
    public static final int featureFirstIcon = R.drawable.featureFirstIcon;
    public static final int featureLinkIcon = R.drawable.featureLinkIcon;
    public static final int featureSecondIcon = R.drawable.featureSecondIcon;
    public static final int featureThirdIcon = R.drawable.featureThirdIcon;
    public static final int iconWaiting = R.drawable.iconWaiting;
    public static final int increment = R.drawable.increment;
    public static final int premiumBadge = R.drawable.premiumBadge;
    public static final int premiumIcon = R.drawable.premiumIcon;
}
