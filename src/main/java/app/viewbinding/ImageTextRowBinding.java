/*
 * Binds a row layout, inflated from LayoutIds.imageTextRow, that holds a required image and label
 * under a ConstraintLayout root. It has the same shape as ImageTextItemBinding but is tied to a
 * different layout resource.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.LayoutIds;
import app.event.ViewIds;

public final class ImageTextRowBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView image;

    public final AppCompatTextView label;

    public ImageTextRowBinding(ConstraintLayout root, AppCompatImageView image, AppCompatTextView label) {
        this.root = root;
        this.image = image;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Image is checked before label, and the root cast follows both, so a wrong root type surfaces
     * as ClassCastException only when both children exist.
     */
    public static ImageTextRowBinding bind(View rootView) {
        int id;
        id = ViewIds.image;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ViewIds.label;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new ImageTextRowBinding((ConstraintLayout) rootView, image, label);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout parameters without
     * attaching, so inflate gets back the row root that bind needs. Attaching happens afterwards
     * through addView, which requires a non-null parent.
     */
    public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.imageTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
