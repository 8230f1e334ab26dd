/*
 * Holds typed references to two required MaterialButtons, positive and negative, under a root of
 * any View type. bind looks up each button by ID, throws a NullPointerException naming the first
 * one absent, and wraps the root without a cast.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.event.ViewIds;

public final class ButtonPairBinding implements ViewBinding {
    /** Root view bound by this binding. */
    public final View root;

    public final MaterialButton positiveButton;

    public final MaterialButton negativeButton;

    public ButtonPairBinding(View root, MaterialButton positiveButton, MaterialButton negativeButton) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The positive button is checked first, so its ID is the one reported when both are absent.
     * The root is stored as given, so bind accepts any View subclass and never throws a cast
     * error.
     */
    public static ButtonPairBinding bind(View view) {
        int id;
        id = ViewIds.positiveButton;
        MaterialButton positiveButton = ViewBindings.findChildViewById(view, id);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.negativeButton;
        MaterialButton negativeButton = ViewBindings.findChildViewById(view, id);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new ButtonPairBinding(view, positiveButton, negativeButton);
    }

}
