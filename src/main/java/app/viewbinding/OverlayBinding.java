/*
 * Binds a ConstraintLayout root with one required child, exposed as overlay.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

public final class OverlayBinding implements ViewBinding {
    public final View overlay;

    /** Root view bound by this binding. */
    public final ConstraintLayout root;

    public OverlayBinding(ConstraintLayout root, View overlay) {
        this.root = root;
        this.overlay = overlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The overlay field is filled from the child under ViewIds.divider, so a failure message names
     * that ID. The child may be of any View type, and the root is cast only after the lookup
     * succeeds.
     */
    public static OverlayBinding bind(View view) {
        int id;
        id = ViewIds.divider;
        View overlay = ViewBindings.findChildViewById(view, id);
        if (overlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new OverlayBinding((ConstraintLayout) view, overlay);
    }

}
