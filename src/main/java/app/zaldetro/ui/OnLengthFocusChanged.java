/*
 * Action carrying one boolean focus flag, compared and hashed by that flag only, so
 * OnLengthFocusChanged(true) equals any other instance built with true.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnLengthFocusChanged implements Action {

    public final boolean hasFocus;

    public OnLengthFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLengthFocusChanged)) return false;

        OnLengthFocusChanged obj = (OnLengthFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Yields 1231 when hasFocus is true and 1237 when false, as Boolean.hashCode defines.
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnLengthFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
