/*
 * Stateless Event with a shared INSTANCE. equals accepts any instance of the class and hashCode is
 * a fixed constant, so separately constructed objects still compare equal to it.
 */
package app.zaldetro.ui;

import androidx.annotation.NonNull;

public final class OnAddPhotoClicked implements Event {

    public static final OnAddPhotoClicked INSTANCE = new OnAddPhotoClicked();

    public OnAddPhotoClicked() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnAddPhotoClicked)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -1146789403;
    }

    @NonNull
    @Override
    public String toString() {
        return "OnAddPhotoClicked";
    }
}
