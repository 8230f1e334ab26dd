/*
 * Wraps a FrameLayout root and the one RecyclerView under it. bind throws a NullPointerException
 * naming the id when the RecyclerView is absent.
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
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull FrameLayout root,
                           @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // The only lookup is the RecyclerView, so the error below can only ever name
        // R.id.recyclerView.
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws a ClassCastException even though
            // the child was found.
            return new RecyclerBinding((FrameLayout) rootView, recyclerView);
        }
        // id is always R.id.recyclerView here, the one id this method looks up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
