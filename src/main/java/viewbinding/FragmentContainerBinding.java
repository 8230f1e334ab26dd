/*
 * View binding for a layout whose root is itself a FragmentContainerView. inflate loads the layout
 * from LayoutIds.layoutId and then bind wraps the root, so both fields refer to the same view
 * object.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resource.ids.LayoutIds;

public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView first;
    public final FragmentContainerView second;

    public FragmentContainerBinding(FragmentContainerView first, FragmentContainerView second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The root is cast directly, so a root of any other view type throws ClassCastException; the
     * same view fills both fields.
     */
    public static FragmentContainerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView view = (FragmentContainerView) rootView;
        return new FragmentContainerBinding(view, view);
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand when attachToParent is true,
     * which requires a non-null parent in that case.
     */
    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view as second, since bind sets both fields to the root.
     */
    @Override
    public FragmentContainerView getRoot() {
        return first;
    }

}
