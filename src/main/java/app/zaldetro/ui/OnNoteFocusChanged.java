/*
 * Unlike several sibling focus types, this is an Event rather than an Action. It holds one focus
 * flag, and equals and hashCode depend on that flag only.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnNoteFocusChanged implements Event {

    /**
     * Final, so the flag is fixed at construction.
     */
    public final boolean hasFocus;

    public OnNoteFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnNoteFocusChanged)) return false;

        OnNoteFocusChanged obj = (OnNoteFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // There are only two possible hashes: 1231 for true and 1237 for false.
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnNoteFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
