/*
 * Field-less Event with a shared INSTANCE. equals tests only the type and hashCode returns one
 * constant, so every instance counts as the same value.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnSaveClicked implements Event {

    public static final OnSaveClicked INSTANCE = new OnSaveClicked();

    public OnSaveClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnSaveClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -367878023;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnSaveClicked";
    }
}
