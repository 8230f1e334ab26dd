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

    /**
     * Where the contest board opens its country list: the board's own container, the view that
     * viewId names in the leaderboard screen's fragment_container layout (its only container).
     */
    public static final int fragmentContainer = R.id.viewId;
}
