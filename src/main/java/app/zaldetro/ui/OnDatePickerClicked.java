/*
 * Event with no state and a shared INSTANCE. Every object of this type equals every other, because
 * equals tests only the type and hashCode returns a fixed number.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnDatePickerClicked implements Event {

    public static final OnDatePickerClicked INSTANCE = new OnDatePickerClicked();

    public OnDatePickerClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnDatePickerClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -257148934;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnDatePickerClicked";
    }
}
