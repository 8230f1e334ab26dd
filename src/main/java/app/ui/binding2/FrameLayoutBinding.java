/*
 * View binding for a layout whose root is a FrameLayout; bind rejects null with
 * NullPointerException, casts the root and stores the same view as both root and container.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    public static FrameLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for any other view type.
        FrameLayout layout = (FrameLayout) rootView;
        return new FrameLayoutBinding(layout, layout);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public FrameLayoutBinding(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    public final FrameLayout root;
    public final FrameLayout container;
}
