/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package app.scroll;

public abstract class ResourceIdsB {
    public static final int scrollLayoutId;

    static {
        scrollLayoutId = 2131558659;
    }
}
