/*
 * Holds typed references to the views of a layout rooted in a ScrollView: an add-email button, a
 * close image, a divider, a warning image and a nested presentation container. bind looks up each
 * required child by id, stops at the first one that is missing and throws; otherwise it casts the
 * root and passes every reference to the constructor, and getRoot returns that root.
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

public final class AddEmailAddressBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final MaterialButton addEmailButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final View divider;

    /**
     * Unlike the other fields, this holds the binding built from the container view rather than a
     * View, so callers reach the container's children through it.
     */
    @NonNull
    public final PresentationBinding presentationContainer;

    @NonNull
    public final AppCompatImageView warningImageView;

    public AddEmailAddressBinding(@NonNull ScrollView rootScrollView,
            @NonNull MaterialButton addEmailButton, @NonNull AppCompatImageView closeButton,
            @NonNull View divider, @NonNull PresentationBinding presentationContainer,
            @NonNull AppCompatImageView warningImageView) {
        this.rootScrollView = rootScrollView;
        this.addEmailButton = addEmailButton;
        this.closeButton = closeButton;
        this.divider = divider;
        this.presentationContainer = presentationContainer;
        this.warningImageView = warningImageView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static AddEmailAddressBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the labelled block it still names
        // the view that was not found.
        int id;
        missingId:
        {
            id = R.id.addEmailAddressButton;
            // findChildViewById yields null when no view with this id exists under rootView, and
            // each null check breaks to the shared error path below.
            MaterialButton addEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (addEmailButton == null) {
                break missingId;
            }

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

            id = R.id.presentation_container;
            View presentationContainer = ViewBindings.findChildViewById(rootView, id);
            if (presentationContainer == null) {
                break missingId;
            }
            // The container view goes to PresentationBinding.bind as soon as it is found, so this
            // call runs before the warning image lookup.
            PresentationBinding binding__presentationContainer = PresentationBinding.bind(presentationContainer);

            id = R.id.warningImageView;
            AppCompatImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
            if (warningImageView == null) {
                break missingId;
            }

            // The cast runs only after all five children are found; a root that is not a
            // ScrollView raises ClassCastException here.
            return new AddEmailAddressBinding((ScrollView) rootView, addEmailButton, closeButton,
                    divider, binding__presentationContainer, warningImageView);
        }
        // This is reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
