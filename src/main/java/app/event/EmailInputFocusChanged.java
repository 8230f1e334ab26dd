/*
 * AuthenticationEvent carrying one boolean, focused, for the email input. Unlike the stateless
 * events it is a value type: equals and hashCode depend only on focused, so two separately created
 * events with the same flag compare equal and hash alike.
 */
package app.event;

public final class EmailInputFocusChanged implements AuthenticationEvent {
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmailInputFocusChanged)) return false;
        return focused == ((EmailInputFocusChanged) other).focused;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(focused);
    }

    @Override
    public String toString() {
        return "EmailInputFocusChanged(focused=" + focused + ")";
    }

    public EmailInputFocusChanged(boolean focused) {
        this.focused = focused;
    }

    public final boolean getFocused() {
        return focused;
    }

    public final boolean focused;
}
