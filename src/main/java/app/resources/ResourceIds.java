package app.resources;

import androidx.annotation.AnyRes;

/**
 * Literal resource IDs; the two values are adjacent, differing by exactly one.
 */
public abstract class ResourceIds {

    @AnyRes
    public static final int firstResId = 2131231149;

    @AnyRes
    public static final int secondResId = 2131231150;

}
