/*
 * Binds a preferences screen whose root is a ScrollView. It holds three plain views for a
 * date-time format row and three nested bindings for the languages, time format and units
 * sections. bind resolves the children in a fixed order, wrapping each nested section as soon as
 * its view is found. The first absent id stops the walk with a NullPointerException naming it. Two
 * nested fields share ComponentListItemDoubleBinding, each bound to a different child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

import md.ComponentListItemDoubleBinding;
import md.TimeFormatSwitchBinding;

@SuppressWarnings("unused")
public final class PreferencesBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final AppCompatTextView preferencesDateTimeFormatSubtitle;

    @NonNull
    public final AppCompatTextView preferencesDateTimeFormatTitle;

    /**
     * The date-time format row is held as a bare ConstraintLayout next to its title and subtitle,
     * which are looked up separately under the same root.
     */
    @NonNull
    public final ConstraintLayout preferencesDateTimeFormatView;

    /**
     * Same binding class as preferencesUnits; each instance is bound to its own child, so the two
     * give access to separate views.
     */
    @NonNull
    public final ComponentListItemDoubleBinding preferencesLanguages;

    @NonNull
    public final TimeFormatSwitchBinding preferencesTimeFormatSwitch;

    @NonNull
    public final ComponentListItemDoubleBinding preferencesUnits;

    public PreferencesBinding(@NonNull ScrollView root,
                              @NonNull AppCompatTextView preferencesDateTimeFormatSubtitle,
                              @NonNull AppCompatTextView preferencesDateTimeFormatTitle,
                              @NonNull ConstraintLayout preferencesDateTimeFormatView,
                              @NonNull ComponentListItemDoubleBinding preferencesLanguages,
                              @NonNull TimeFormatSwitchBinding preferencesTimeFormatSwitch,
                              @NonNull ComponentListItemDoubleBinding preferencesUnits) {
        this.root = root;
        // The title and subtitle fields are stored apart from the row view that contains them, so
        // callers reach them directly instead of through preferencesDateTimeFormatView.
        this.preferencesDateTimeFormatSubtitle = preferencesDateTimeFormatSubtitle;
        this.preferencesDateTimeFormatTitle = preferencesDateTimeFormatTitle;
        this.preferencesDateTimeFormatView = preferencesDateTimeFormatView;
        this.preferencesLanguages = preferencesLanguages;
        this.preferencesTimeFormatSwitch = preferencesTimeFormatSwitch;
        this.preferencesUnits = preferencesUnits;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static PreferencesBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // A failed lookup anywhere below breaks out here and skips the return, so the error code
        // runs only when a view is missing.
        missingId:
        {
            // The three plain views are looked up first, so a missing subtitle is reported even if
            // a nested section is also absent.
            id = R.id.preferencesDateTimeFormatSubtitle;
            AppCompatTextView preferencesDateTimeFormatSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (preferencesDateTimeFormatSubtitle == null) {
                break missingId;
            }

            id = R.id.preferencesDateTimeFormatTitle;
            AppCompatTextView preferencesDateTimeFormatTitle = ViewBindings.findChildViewById(rootView, id);
            if (preferencesDateTimeFormatTitle == null) {
                break missingId;
            }

            id = R.id.preferencesDateTimeFormatView;
            ConstraintLayout preferencesDateTimeFormatView = ViewBindings.findChildViewById(rootView, id);
            if (preferencesDateTimeFormatView == null) {
                break missingId;
            }

            // The resource id ends in _view while the field does not. The lookup follows the id,
            // not the field name.
            id = R.id.preferences_languages_view;
            View preferencesLanguages = ViewBindings.findChildViewById(rootView, id);
            if (preferencesLanguages == null) {
                break missingId;
            }
            // Wrapped right away, before the next lookup, so any failure inside this nested bind
            // comes before the time format switch is checked.
            ComponentListItemDoubleBinding binding_preferencesLanguages = ComponentListItemDoubleBinding.bind(preferencesLanguages);

            id = R.id.preferences_time_format_switch;
            View preferencesTimeFormatSwitch = ViewBindings.findChildViewById(rootView, id);
            if (preferencesTimeFormatSwitch == null) {
                break missingId;
            }
            // The switch section is bound through its own binding class, whose fields hold its
            // inner views.
            TimeFormatSwitchBinding binding_preferencesTimeFormatSwitch = TimeFormatSwitchBinding.bind(preferencesTimeFormatSwitch);

            id = R.id.preferences_units_view;
            View preferencesUnits = ViewBindings.findChildViewById(rootView, id);
            if (preferencesUnits == null) {
                break missingId;
            }
            // The same binding class is bound a second time here, to a different child, giving a
            // separate instance from binding_preferencesLanguages.
            ComponentListItemDoubleBinding binding_preferencesUnits = ComponentListItemDoubleBinding.bind(preferencesUnits);

            // rootView must be a ScrollView, or this cast throws a ClassCastException. The two
            // ComponentListItemDoubleBinding arguments share a type, so swapping them would
            // compile but cross the sections.
            return new PreferencesBinding((ScrollView) rootView, preferencesDateTimeFormatSubtitle,
                    preferencesDateTimeFormatTitle, preferencesDateTimeFormatView,
                    binding_preferencesLanguages, binding_preferencesTimeFormatSwitch,
                    binding_preferencesUnits);
        }
        // id holds the id whose lookup failed, so the message names that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
