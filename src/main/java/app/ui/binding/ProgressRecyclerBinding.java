/*
 * Pairs a ContentLoadingProgressBar with a RecyclerView inside a FrameLayout root. bind looks up
 * the progress bar first, then the recycler view, and throws NullPointerException naming the first
 * one missing. Otherwise it casts the root to FrameLayout and stores all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class ProgressRecyclerBinding implements ViewBinding {
    public final FrameLayout rootFrameLayout;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView recyclerView;

    public ProgressRecyclerBinding(@NonNull FrameLayout rootFrameLayout,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootFrameLayout = rootFrameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrameLayout;
    }

    @NonNull
    public static ProgressRecyclerBinding bind(@NonNull View rootView) {
        // Records the id of each lookup so the error path can name the missing view.
        int id;
        missingId:
        {
            id = R.id.progressBar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root other than a FrameLayout fails here
            // with ClassCastException.
            return new ProgressRecyclerBinding((FrameLayout) rootView, progressBar, recyclerView);
        }
        // getResourceName gives the full name, for example one ending in id/recyclerView, for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
