/*
 * Binds a screen under a ScrollView root that holds a close image, a divider, a nested
 * presentation section, two buttons and a warning image. bind resolves the six children in a fixed
 * order and wraps the presentation child in PresentationBinding when it is found. The first absent
 * id ends the walk with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import eu.eldenia.fishdeeper.R;

import md.PresentationBinding;

@SuppressWarnings("unused")
public final class VerificationBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final View divider;

    /**
     * A nested binding: the presentation section's inner views are reached through this object's
     * own fields.
     */
    @NonNull
    public final PresentationBinding presentationContainer;

    /**
     * The two buttons share the MaterialButton type, so only the ids used in bind tell them apart.
     */
    @NonNull
    public final MaterialButton sendVerificationLinkButton;

    @NonNull
    public final MaterialButton updateEmailAddressButton;

    @NonNull
    public final AppCompatImageView warningImageView;

    public VerificationBinding(@NonNull ScrollView root,
                               @NonNull AppCompatImageView closeButton,
                               @NonNull View divider,
                               @NonNull PresentationBinding presentationContainer,
                               @NonNull MaterialButton sendVerificationLinkButton,
                               @NonNull MaterialButton updateEmailAddressButton,
                               @NonNull AppCompatImageView warningImageView) {
        this.root = root;
        this.closeButton = closeButton;
        this.divider = divider;
        this.presentationContainer = presentationContainer;
        this.sendVerificationLinkButton = sendVerificationLinkButton;
        this.updateEmailAddressButton = updateEmailAddressButton;
        this.warningImageView = warningImageView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static VerificationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Each failed lookup below breaks out of this block and skips the return, so the error
        // code runs only when a view is missing.
        missingId:
        {
            // Lookups stop at the first null. A missing closeButton is reported even if later
            // views such as the buttons are also absent.
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The id is snake_case while the field is camelCase; the lookup follows the id.
            id = R.id.presentation_container;
            View presentationContainer = ViewBindings.findChildViewById(rootView, id);
            if (presentationContainer == null) {
                break missingId;
            }
            // Wrapped before the button lookups, so any failure inside this nested bind comes
            // ahead of those checks.
            PresentationBinding binding_presentationContainer = PresentationBinding.bind(presentationContainer);

            id = R.id.sendVerificationLinkButton;
            MaterialButton sendVerificationLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (sendVerificationLinkButton == null) {
                break missingId;
            }

            id = R.id.updateEmailAddressButton;
            MaterialButton updateEmailAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (updateEmailAddressButton == null) {
                break missingId;
            }

            id = R.id.warningImageView;
            AppCompatImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
            if (warningImageView == null) {
                break missingId;
            }

            // rootView must be a ScrollView, or this cast throws a ClassCastException. The two
            // MaterialButton and two AppCompatImageView arguments share types, so a swap would
            // compile but wire the wrong views.
            return new VerificationBinding((ScrollView) rootView, closeButton, divider,
                    binding_presentationContainer, sendVerificationLinkButton,
                    updateEmailAddressButton, warningImageView);
        }
        // id holds the lookup that failed, so the message names that child's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
