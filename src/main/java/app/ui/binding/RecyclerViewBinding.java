/*
 * Wraps a layout whose root is itself a RecyclerView and exposes that one view through both
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootRecyclerView;

    /**
     * Same instance as rootRecyclerView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(@NonNull RecyclerView rootRecyclerView,
            @NonNull RecyclerView recyclerView) {
        this.rootRecyclerView = rootRecyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static RecyclerViewBinding bind(@NonNull View rootView) {
        // The only check here is for null; no child ids are looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new RecyclerViewBinding(recyclerView, recyclerView);
    }
}
