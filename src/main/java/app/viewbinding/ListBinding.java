/*
 * Wraps a layout whose root is itself the RecyclerView, so root and list hold the same object and
 * bind performs no child lookup.
 */
package app.viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final RecyclerView root;

    public final RecyclerView list;

    public ListBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    /**
     * Null is rejected explicitly with its parameter name, and any root that is not a RecyclerView
     * fails at the cast with ClassCastException.
     */
    public static ListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView list = (RecyclerView) rootView;
        return new ListBinding(list, list);
    }

}
