/*
 * Gathers resource ids in one place. Two are literal numbers marked @AnyRes; the rest are copied
 * from the R class for strings and the two torch drawables.
 */
package app.resources;

import eu.eldenia.fishdeeper.R;

import androidx.annotation.AnyRes;

public abstract class ResourceIds {

    /**
     * These two are plain literals, so they do not follow changes in R the way the fields below
     * do.
     */
    @AnyRes
    public static final int firstResId = 2131231149;

    @AnyRes
    public static final int secondResId = 2131231150;

    public static final int closeTitle = R.string.closeTitle;
    public static final int fallbackText = R.string.fallbackText;
    public static final int headerNone = R.string.headerNone;
    public static final int offer1And2Title = R.string.offer1And2Title;
    public static final int offer3To6Title = R.string.offer3To6Title;
    public static final int offerFooter = R.string.offerFooter;
    public static final int regularFooter = R.string.regularFooter;
    public static final int standardTitle = R.string.standardTitle;
    public static final int subtitle1 = R.string.subtitle1;
    public static final int subtitle2 = R.string.subtitle2;
    public static final int subtitle3 = R.string.subtitle3;
    public static final int torchOffIcon = R.drawable.torchOffIcon;
    public static final int torchOnIcon = R.drawable.torchOnIcon;
}
