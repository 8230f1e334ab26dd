/*
 * Action carrying a single hasFocus flag. equals compares only that flag after a type check, so
 * null or an object of another type gives false.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OnWaterTemperatureFocusChanged implements Action {

    /**
     * Final and set once in the constructor.
     */
    public final boolean hasFocus;

    public OnWaterTemperatureFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public final boolean getHasFocus() {
        return this.hasFocus;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof OnWaterTemperatureFocusChanged)) return false;

        OnWaterTemperatureFocusChanged obj = (OnWaterTemperatureFocusChanged) other;
        if (this.hasFocus != obj.hasFocus) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode returns 1231 for true and 1237 for false, consistent with equals.
        return Boolean.hashCode(this.hasFocus);
    }

    @NonNull
    @Override
    public String toString() {
        return "OnWaterTemperatureFocusChanged(hasFocus=" + this.hasFocus + ")";
    }
}
