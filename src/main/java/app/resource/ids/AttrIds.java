/*
 * Holds integer resource ids: four attribute ids set in a static initializer and six animation ids
 * read from R.
 */
package app.resource.ids;

import eu.eldenia.fishdeeper.R;

public abstract class AttrIds {
    public static final int attrA;
    public static final int attrB;
    public static final int attrC;
    public static final int attrD;

    static {
        attrA = 2130772025;
        attrB = 2130772026;
        attrC = 2130772027;
        attrD = 2130772035;
    }

    public static final int containerEnter = R.anim.container_enter;
    public static final int containerExit = R.anim.container_exit;
    public static final int enterAnimation = R.anim.enter_animation;
    public static final int exitAnimation = R.anim.exit_animation;
    public static final int overlayEnter = R.anim.overlay_enter;
    public static final int overlayExit = R.anim.overlay_exit;
}
