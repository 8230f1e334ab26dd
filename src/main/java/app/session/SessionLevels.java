/*
 * Holds levels 1, 5 and 10; getLevels returns that same array.
 */
package app.session;

public abstract class SessionLevels {
    public static final int[] LEVELS = {1, 5, 10};

    public static final int[] getLevels() {
        return LEVELS;
    }
}
