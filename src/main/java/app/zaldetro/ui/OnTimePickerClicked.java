/*
 * Stateless Event offered as INSTANCE. More can be built through the public constructor, but all
 * of them compare equal and share one fixed hash code, so it does not matter which one is used.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnTimePickerClicked implements Event {

    public static final OnTimePickerClicked INSTANCE = new OnTimePickerClicked();

    public OnTimePickerClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnTimePickerClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -1831264453;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnTimePickerClicked";
    }
}
