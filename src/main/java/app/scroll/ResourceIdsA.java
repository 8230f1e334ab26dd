/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package app.scroll;

public abstract class ResourceIdsA {
    public static final int scrollBarStyleId;

    static {
        scrollBarStyleId = 2131362492;
    }
}
