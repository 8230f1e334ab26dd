/*
 * Binds a layout made only of a ScrollView root, with no child references.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    public final ScrollView root;

    public ScrollBinding(ScrollView root) {
        this.root = root;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Null gives a NullPointerException naming rootView, and any root that is not a ScrollView
     * fails at the cast.
     */
    public static ScrollBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ScrollBinding((ScrollView) rootView);
    }

}
