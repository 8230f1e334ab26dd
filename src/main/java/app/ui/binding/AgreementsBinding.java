/*
 * Binds a coordinator layout holding a recycler view, a separator and a toolbar into one object
 * with final references. bind looks up the three children by id in that order and throws
 * NullPointerException naming the first one absent. Otherwise it casts the root to
 * CoordinatorLayout and returns it from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import eu.eldenia.fishdeeper.R;

public final class AgreementsBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;

    public final RecyclerView agreementsRecyclerView;

    public final View separator;

    public final MaterialToolbar toolbar;

    public AgreementsBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull RecyclerView agreementsRecyclerView, @NonNull View separator,
            @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.agreementsRecyclerView = agreementsRecyclerView;
        this.separator = separator;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AgreementsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the error path after the labelled block can
        // report which view was missing.
        int id;
        missingId:
        {
            id = R.id.agreementsRecyclerView;
            RecyclerView agreementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (agreementsRecyclerView == null) {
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

            // If the root view is not a CoordinatorLayout, this cast throws ClassCastException,
            // and that happens only after all three children are found.
            return new AgreementsBinding((CoordinatorLayout) rootView, agreementsRecyclerView,
                    separator, toolbar);
        }
        // getResourceName converts the stored id, for example the separator's, into its full
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
