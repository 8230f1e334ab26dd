/*
 * Singleton-style Event with no fields. INSTANCE is the usual value, yet any other object of the
 * class equals it and shares its constant hash code.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnDeleteClicked implements Event {

    public static final OnDeleteClicked INSTANCE = new OnDeleteClicked();

    public OnDeleteClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnDeleteClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -1021737781;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnDeleteClicked";
    }
}
