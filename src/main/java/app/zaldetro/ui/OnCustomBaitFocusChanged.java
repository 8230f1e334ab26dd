/*
 * Action holding a single focus flag. equals and hashCode depend only on that flag, so there are
 * just two distinct values: focused and not focused.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnCustomBaitFocusChanged implements Action {

    /**
     * The flag is fixed at construction, so each change needs a new object.
     */
    public final boolean hasFocus;

    public OnCustomBaitFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnCustomBaitFocusChanged)) return false;

        OnCustomBaitFocusChanged obj = (OnCustomBaitFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnCustomBaitFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
