/*
 * View binding for a layout whose root is a FragmentContainerView. inflate inflates the layout
 * LabelResourceIds.labelStyleId, attaches it to the parent if asked, then bind casts the root and
 * stores it twice, as root and as container, so both fields refer to the same view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.map3.LabelResourceIds;

public final class FragmentContainerBinding implements ViewBinding {
    public static FragmentContainerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToParent false so the inflated root, not the parent, is returned;
        // attaching is done by hand below.
        View root = inflater.inflate(
                LabelResourceIds.labelStyleId,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContainerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root view is not a FragmentContainerView.
        FragmentContainerView containerView = (FragmentContainerView) rootView;
        return new FragmentContainerBinding(containerView, containerView);
    }

    @Override
    public FragmentContainerView getRoot() {
        return this.root;
    }

    public FragmentContainerBinding(
            FragmentContainerView root,
            FragmentContainerView container
    ) {
        this.root = root;
        this.container = container;
    }

    public final FragmentContainerView root;
    public final FragmentContainerView container;
}
