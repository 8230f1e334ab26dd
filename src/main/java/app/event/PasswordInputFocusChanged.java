/*
 * AuthenticationEvent carrying one boolean, focused, for the password input. It is a value type:
 * equals and hashCode depend only on focused, so two separately created events with the same flag
 * compare equal, and it never equals an EmailInputFocusChanged.
 */
package app.event;

public final class PasswordInputFocusChanged implements AuthenticationEvent {
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PasswordInputFocusChanged)) return false;
        return focused == ((PasswordInputFocusChanged) other).focused;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(focused);
    }

    @Override
    public String toString() {
        return "PasswordInputFocusChanged(focused=" + focused + ")";
    }

    public PasswordInputFocusChanged(boolean focused) {
        this.focused = focused;
    }

    public final boolean getFocused() {
        return focused;
    }

    public final boolean focused;
}
