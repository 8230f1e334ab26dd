/*
 * Action reporting a focus flag. Two instances are equal exactly when their flags match, and the
 * hash follows Boolean.hashCode: 1231 for true and 1237 for false.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnCustomTechniqueFocusChanged implements Action {

    /**
     * The flag is final, so it is set once in the constructor and never changes.
     */
    public final boolean hasFocus;

    public OnCustomTechniqueFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnCustomTechniqueFocusChanged)) return false;

        OnCustomTechniqueFocusChanged obj = (OnCustomTechniqueFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnCustomTechniqueFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
