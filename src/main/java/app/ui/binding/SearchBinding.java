/*
 * Binds a search screen under a ConstraintLayout root, holding a toolbar, a separator, a search
 * field, a cancel image and a results RecyclerView. bind looks up the five children in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names its id.
 * Otherwise it builds the instance around the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import eu.eldenia.fishdeeper.R;

@SuppressWarnings("unused")
public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView cancelImageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.searchViewWeather, not an id matching the field name; renaming one does not
     * affect the other.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final View separator;

    @NonNull
    public final MaterialToolbar toolbar;

    public SearchBinding(@NonNull ConstraintLayout root,
                         @NonNull AppCompatImageView cancelImageView,
                         @NonNull RecyclerView recyclerView,
                         @NonNull SearchView searchView,
                         @NonNull View separator,
                         @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.cancelImageView = cancelImageView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.separator = separator;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Each failed lookup below breaks out of this block and skips the return, reaching the
        // error code after it.
        missingId:
        {
            // Lookups stop at the first null. If cancelImageView and toolbar are both absent, only
            // cancelImageView is reported.
            id = R.id.cancelImageView;
            AppCompatImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
            if (cancelImageView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The id here differs from the field name, so a layout edit must keep
            // searchViewWeather for this lookup to succeed.
            id = R.id.searchViewWeather;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new SearchBinding((ConstraintLayout) rootView, cancelImageView, recyclerView,
                    searchView, separator, toolbar);
        }
        // id holds the lookup that failed, so the message names that child's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
