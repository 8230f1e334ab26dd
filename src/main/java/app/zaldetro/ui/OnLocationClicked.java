/*
 * Event with no fields and a shared INSTANCE. equals checks only the type and hashCode is
 * constant, so any instance behaves like INSTANCE in comparisons and hashed collections.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnLocationClicked implements Event {

    public static final OnLocationClicked INSTANCE = new OnLocationClicked();

    public OnLocationClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLocationClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -726928447;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnLocationClicked";
    }
}
