/*
 * animationDuration holds an integer resource id, not a duration, so it must be resolved before
 * use.
 */
package app.fishing.res;

import eu.eldenia.fishdeeper.R;

public abstract class LayoutIds {
	public static final int layoutFirst = 2131427398;

	public static final int animationDuration = R.integer.animationDuration;
}
