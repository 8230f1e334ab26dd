/*
 * Keeps one layout resource id as a compile-time int constant.
 */
package app.resources;

import androidx.annotation.LayoutRes;

public abstract class ResourceId {

    @LayoutRes
    public static final int resId = 2131558429;

}
