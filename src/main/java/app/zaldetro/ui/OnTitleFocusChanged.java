/*
 * Focus event implementing FocusChangeEvent, and therefore Event, that carries one boolean;
 * instances with the same flag are equal and hash alike.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnTitleFocusChanged implements FocusChangeEvent {

    public final boolean hasFocus;

    /**
     * No other state is kept; the flag alone defines the value.
     */
    public OnTitleFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnTitleFocusChanged)) return false;

        OnTitleFocusChanged obj = (OnTitleFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 if focused and 1237 if not.
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnTitleFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
