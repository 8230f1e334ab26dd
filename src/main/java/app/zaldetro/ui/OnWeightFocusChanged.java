/*
 * Immutable Action wrapping one focus flag, equal to another instance exactly when both flags
 * match.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnWeightFocusChanged implements Action {

    public final boolean hasFocus;

    public OnWeightFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // A reference match returns true before the type check runs.
        if (this == other) return true;
        if (!(other instanceof OnWeightFocusChanged)) return false;

        OnWeightFocusChanged obj = (OnWeightFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash comes from Boolean.hashCode (1231 for true, 1237 for false), so equal flags
        // give equal hashes.
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnWeightFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
