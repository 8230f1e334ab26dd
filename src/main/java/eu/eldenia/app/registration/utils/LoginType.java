/*
 * Lists the supported ways to log in, each mapped to a fixed integer code from 1 to 4 through
 * getValue.
 */
package eu.eldenia.app.registration.utils;

public enum LoginType {
    /**
     * Enum for the login type.
     */
    NATIVE(1),
    GOOGLE(2),
    FACEBOOK(3),
    APPLE(4);

    private final int value;
    public static final Companion Companion = new Companion();

    public final int getValue() {
        return this.value;
    }

    private LoginType(int tId) {
        this.value = tId;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
