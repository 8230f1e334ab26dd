package app.event;

import eu.eldenia.fishdeeper.R;

/**
 * The background image of each landing page slide, from the app's R.
 */
public abstract class ItemType {
    public static final int FIRST = R.drawable.landing_slide_first;
    public static final int SECOND = R.drawable.landing_slide_second;
    public static final int THIRD = R.drawable.landing_slide_third;
    public static final int FOURTH = R.drawable.landing_slide_fourth;
    public static final int FIFTH = R.drawable.landing_slide_fifth;
}
