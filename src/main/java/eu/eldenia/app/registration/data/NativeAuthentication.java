/*
 * Immutable holder for an email, password and origin that are fixed at construction and read only
 * through getters. The second constructor substitutes a fixed default origin string when the mask
 * has the 4 bit set.
 */
package eu.eldenia.app.registration.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NativeAuthentication {

    private final String email;

    private final String password;

    private final String origin;


    public NativeAuthentication(String email, String password, String origin) {
        this.email = email;
        this.password = password;
        this.origin = origin;
    }

    // Falls back to the default origin when bit 2 of the mask is set.
    public NativeAuthentication(String email, String password, String origin, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 or 5 replaces the given origin, while mask 0 or 3 keeps it.
        this(email, password, (mask & 4) != 0 ? "deeper.android.fd" : origin);
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }

    public final String getOrigin() {
        return origin;
    }
}
