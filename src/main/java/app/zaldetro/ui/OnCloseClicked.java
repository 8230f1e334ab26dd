/*
 * Field-less Event exposed as a shared INSTANCE. The public constructor can still make more, but
 * equals checks only the type and hashCode returns a constant, so all of them are equal.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnCloseClicked implements Event {

    public static final OnCloseClicked INSTANCE = new OnCloseClicked();

    public OnCloseClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnCloseClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 154059872;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnCloseClicked";
    }
}
