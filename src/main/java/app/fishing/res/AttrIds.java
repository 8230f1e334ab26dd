/*
 * Pairs two hard-coded int ids with the enter and exit animation ids taken from R.
 */
package app.fishing.res;

import eu.eldenia.fishdeeper.R;

public abstract class AttrIds {
	public static final int attrFirst = 2130772027;
	public static final int attrSecond = 2130772035;

	public static final int enterAnim = R.anim.enter_anim;
	public static final int exitAnim = R.anim.exit_anim;
}
