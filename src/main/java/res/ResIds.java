package res;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class ResIds {
    public static final int divider = R.id.divider;
    public static final int imageView = R.id.imageView;
    public static final int pager = R.id.pager;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rootContainer = R.id.rootContainer;
    public static final int searchView = R.id.searchView;
    public static final int statusInclude = R.id.statusInclude;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleView = R.id.titleView;
}
