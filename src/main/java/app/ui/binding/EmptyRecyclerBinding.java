/*
 * Pairs a RecyclerView with a placeholder under one FrameLayout root. bind resolves the
 * placeholder first and wraps it in SingleLinearLayoutBinding, then finds the RecyclerView. It
 * throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

@SuppressWarnings("unused")
public final class EmptyRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A nested binding: the placeholder view is reached through this object's root, and its inner
     * views through its own fields.
     */
    @NonNull
    public final SingleLinearLayoutBinding emptyPlaceholder;

    @NonNull
    public final RecyclerView recyclerView;

    public EmptyRecyclerBinding(@NonNull FrameLayout root,
                                @NonNull SingleLinearLayoutBinding emptyPlaceholder,
                                @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.emptyPlaceholder = emptyPlaceholder;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        missingId:
        {
            id = R.id.emptyPlaceholder;
            View emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }
            // Binding the placeholder before the RecyclerView lookup means any failure it raises
            // comes before recyclerView is checked.
            SingleLinearLayoutBinding binding_emptyPlaceholder = SingleLinearLayoutBinding.bind(emptyPlaceholder);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws a ClassCastException.
            return new EmptyRecyclerBinding((FrameLayout) rootView, binding_emptyPlaceholder, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
