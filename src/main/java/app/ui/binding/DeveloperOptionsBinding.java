/*
 * Binds the developer options screen: a toolbar, two guidelines, a text field with its
 * TextInputLayout, two buttons and nine CustomSwitch toggles, all held as final public references.
 * The static bind method walks sixteen ids in a fixed order and records each id in a local before
 * looking it up. It breaks out of a labelled block at the first null, so a single error path can
 * throw NullPointerException with that id's resource name. When all sixteen are found, the root is
 * cast to ConstraintLayout and becomes the value of getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.eldenia.commons.views.CustomSwitch;
import eu.eldenia.fishdeeper.R;

public final class DeveloperOptionsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * The edit text and its TextInputLayout are separate fields; the edit text is looked up by its
     * own id rather than through the layout.
     */
    public final TextInputEditText automaticPopupEditText;

    public final TextInputLayout automaticPopupLayout;

    public final CustomSwitch developerOptionsSwitch;

    public final CustomSwitch rawDataLoggingSwitch;

    /**
     * Guidelines are looked up and required like any other child, so removing one from the layout
     * makes bind throw even though a Guideline is an invisible helper.
     */
    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final CustomSwitch overridePopupSwitch;

    /**
     * Bound from the id reset3FMDialog, whose spelling differs from this field name, so a search
     * by field name will not find the layout entry.
     */
    public final MaterialButton reset3fmButton;

    public final CustomSwitch showDeveloperOverlaySwitch;

    public final CustomSwitch showDistanceToSonarSwitch;

    public final CustomSwitch showMapDataSwitch;

    public final CustomSwitch showPhoneAccuracySwitch;

    public final CustomSwitch showRssiConnectionSwitch;

    public final CustomSwitch showSonarHdopSwitch;

    public final MaterialButton showWhatsNewButton;

    /**
     * This is the appcompat Toolbar, not the MaterialToolbar used in AgreementsBinding; the view
     * at R.id.toolbar must be that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    public final Toolbar toolbar;

    /**
     * Stores each argument without checks. Argument order must match the fields, because nine
     * parameters share the CustomSwitch type and a swap between them would still compile.
     */
    public DeveloperOptionsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextInputEditText automaticPopupEditText,
            @NonNull TextInputLayout automaticPopupLayout,
            @NonNull CustomSwitch developerOptionsSwitch, @NonNull CustomSwitch rawDataLoggingSwitch,
            @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
            @NonNull CustomSwitch overridePopupSwitch, @NonNull MaterialButton reset3fmButton,
            @NonNull CustomSwitch showDeveloperOverlaySwitch,
            @NonNull CustomSwitch showDistanceToSonarSwitch,
            @NonNull CustomSwitch showMapDataSwitch, @NonNull CustomSwitch showPhoneAccuracySwitch,
            @NonNull CustomSwitch showRssiConnectionSwitch,
            @NonNull CustomSwitch showSonarHdopSwitch,
            @NonNull MaterialButton showWhatsNewButton, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.automaticPopupEditText = automaticPopupEditText;
        this.automaticPopupLayout = automaticPopupLayout;
        this.developerOptionsSwitch = developerOptionsSwitch;
        this.rawDataLoggingSwitch = rawDataLoggingSwitch;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.overridePopupSwitch = overridePopupSwitch;
        this.reset3fmButton = reset3fmButton;
        this.showDeveloperOverlaySwitch = showDeveloperOverlaySwitch;
        this.showDistanceToSonarSwitch = showDistanceToSonarSwitch;
        this.showMapDataSwitch = showMapDataSwitch;
        this.showPhoneAccuracySwitch = showPhoneAccuracySwitch;
        this.showRssiConnectionSwitch = showRssiConnectionSwitch;
        this.showSonarHdopSwitch = showSonarHdopSwitch;
        this.showWhatsNewButton = showWhatsNewButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DeveloperOptionsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still holds the id whose view was not
        // found, which the error path needs.
        int id;
        missingId:
        {
            // Lookups run top to bottom, so when several views are absent only the first is
            // reported, starting here with the edit text.
            id = R.id.automaticProductListPopupDisplayAfterTextInputEditText;
            TextInputEditText automaticPopupEditText = ViewBindings.findChildViewById(rootView, id);
            if (automaticPopupEditText == null) {
                break missingId;
            }

            id = R.id.automaticProductListPopupDisplayAfterTextInputLayout;
            TextInputLayout automaticPopupLayout = ViewBindings.findChildViewById(rootView, id);
            if (automaticPopupLayout == null) {
                break missingId;
            }

            id = R.id.developerOptionsEnableSwitch;
            // Nine switches share the CustomSwitch type, so a wrong id on any of them would still
            // compile and bind the wrong toggle.
            CustomSwitch developerOptionsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (developerOptionsSwitch == null) {
                break missingId;
            }

            id = R.id.enableRawDataLoggingSwitch;
            CustomSwitch rawDataLoggingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rawDataLoggingSwitch == null) {
                break missingId;
            }

            // The ids guideline_end and guideline_start use underscores, unlike most ids here;
            // keep them in step with the layout when renaming.
            id = R.id.guideline_end;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.overrideAutomaticProductListPopupSwitch;
            CustomSwitch overridePopupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (overridePopupSwitch == null) {
                break missingId;
            }

            id = R.id.reset3FMDialog;
            MaterialButton reset3fmButton = ViewBindings.findChildViewById(rootView, id);
            if (reset3fmButton == null) {
                break missingId;
            }

            id = R.id.showDeveloperOverlaySwitch;
            CustomSwitch showDeveloperOverlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (showDeveloperOverlaySwitch == null) {
                break missingId;
            }

            id = R.id.showDistanceToSonarDataSwitch;
            CustomSwitch showDistanceToSonarSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showDistanceToSonarSwitch == null) {
                break missingId;
            }

            id = R.id.showMapDataSwitch;
            CustomSwitch showMapDataSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showMapDataSwitch == null) {
                break missingId;
            }

            id = R.id.showPhoneAccuracySwitch;
            CustomSwitch showPhoneAccuracySwitch = ViewBindings.findChildViewById(rootView, id);
            if (showPhoneAccuracySwitch == null) {
                break missingId;
            }

            id = R.id.showRssiConnectionInfoSwitch;
            CustomSwitch showRssiConnectionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showRssiConnectionSwitch == null) {
                break missingId;
            }

            id = R.id.showSonarHdopSwitch;
            CustomSwitch showSonarHdopSwitch = ViewBindings.findChildViewById(rootView, id);
            if (showSonarHdopSwitch == null) {
                break missingId;
            }

            id = R.id.showWhatsNewScreenButton;
            MaterialButton showWhatsNewButton = ViewBindings.findChildViewById(rootView, id);
            if (showWhatsNewButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed; the root is cast to ConstraintLayout
            // here, and a different root type raises ClassCastException.
            return new DeveloperOptionsBinding((ConstraintLayout) rootView, automaticPopupEditText,
                    automaticPopupLayout, developerOptionsSwitch, rawDataLoggingSwitch, endGuideline,
                    startGuideline, overridePopupSwitch, reset3fmButton, showDeveloperOverlaySwitch,
                    showDistanceToSonarSwitch, showMapDataSwitch, showPhoneAccuracySwitch,
                    showRssiConnectionSwitch, showSonarHdopSwitch, showWhatsNewButton, toolbar);
        }
        // getResourceName turns the int id into a readable name, such as one ending in id/toolbar,
        // which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
