/*
 * Binds a units choice screen under a ConstraintLayout root to four nested bindings of the same
 * LanguageItemBinding type, one per units child. bind finds and wraps each child in a fixed order,
 * stopping at the first missing id with a NullPointerException that names it. It then passes the
 * cast root twice, so root and rootLayout are the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

import md.LanguageItemBinding;

@SuppressWarnings("unused")
public final class UnitsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * All four option fields share one type, so only the ids used in bind tie each field to its
     * view.
     */
    @NonNull
    public final LanguageItemBinding fathomUnits;

    @NonNull
    public final LanguageItemBinding imperialUnits;

    @NonNull
    public final LanguageItemBinding metricUnits;

    @NonNull
    public final LanguageItemBinding mixedUnits;

    /**
     * Same object as root, because bind passes the cast rootView for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public UnitsBinding(@NonNull ConstraintLayout root,
                        @NonNull LanguageItemBinding fathomUnits,
                        @NonNull LanguageItemBinding imperialUnits,
                        @NonNull LanguageItemBinding metricUnits,
                        @NonNull LanguageItemBinding mixedUnits,
                        @NonNull ConstraintLayout rootLayout) {
        this.root = root;
        this.fathomUnits = fathomUnits;
        this.imperialUnits = imperialUnits;
        this.metricUnits = metricUnits;
        this.mixedUnits = mixedUnits;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UnitsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // A failed lookup anywhere below breaks out of this block and skips the return.
        missingId:
        {
            // The fathom child is looked up first and the mixed child last. If both are absent,
            // only fathom_units_view appears in the error.
            id = R.id.fathom_units_view;
            View fathomUnits = ViewBindings.findChildViewById(rootView, id);
            if (fathomUnits == null) {
                break missingId;
            }
            // Each child is wrapped as soon as it is found, before the next lookup, so any failure
            // in this bind comes ahead of later checks.
            LanguageItemBinding binding_fathomUnits = LanguageItemBinding.bind(fathomUnits);

            id = R.id.imperial_units_view;
            View imperialUnits = ViewBindings.findChildViewById(rootView, id);
            if (imperialUnits == null) {
                break missingId;
            }
            LanguageItemBinding binding_imperialUnits = LanguageItemBinding.bind(imperialUnits);

            id = R.id.metric_units_view;
            View metricUnits = ViewBindings.findChildViewById(rootView, id);
            if (metricUnits == null) {
                break missingId;
            }
            LanguageItemBinding binding_metricUnits = LanguageItemBinding.bind(metricUnits);

            id = R.id.mixed_units_view;
            View mixedUnits = ViewBindings.findChildViewById(rootView, id);
            if (mixedUnits == null) {
                break missingId;
            }
            LanguageItemBinding binding_mixedUnits = LanguageItemBinding.bind(mixedUnits);

            // rootLayout needs no lookup and so cannot be missing. The cast throws a
            // ClassCastException if rootView is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The four LanguageItemBinding arguments share a type, so swapping two would compile
            // but attach the wrong option. Their order must follow the constructor's parameter
            // list.
            return new UnitsBinding((ConstraintLayout) rootView, binding_fathomUnits,
                    binding_imperialUnits, binding_metricUnits, binding_mixedUnits, rootLayout);
        }
        // id holds the id whose lookup failed, so the message names that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
