package app.resource.ids;

import eu.eldenia.fishdeeper.R;

/**
 * The value is set in the static block, so it is not a compile-time constant and is read at run
 * time.
 */
public abstract class ViewIds {
    public static final int viewId;

    static {
        viewId = 2131362303;
    }

    public static final int fragmentContainer = R.id.fragmentContainer;
}
