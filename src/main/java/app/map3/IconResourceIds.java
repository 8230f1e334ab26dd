/*
 * Two int constants, inlined at compile time into classes that read them.
 */
package app.map3;

// Android resource ids
public abstract class IconResourceIds {
    public static final int iconId = 2131231173;
    public static final int iconSelectedId = 2131231186;
}
