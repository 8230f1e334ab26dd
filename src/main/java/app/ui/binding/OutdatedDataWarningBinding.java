/*
 * Binds a warning panel with a close image, a picture and a message text. bind looks up the three
 * children by id and breaks to a shared throw on the first missing one. The root ConstraintLayout
 * is stored twice, as rootLayout and as contentLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class OutdatedDataWarningBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView imageView;

    /**
     * Refers to the same object as rootLayout, because bind assigns it from the root view instead
     * of from a child lookup.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatTextView messageText;

    public OutdatedDataWarningBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView imageView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OutdatedDataWarningBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.closeOutdatedDataWarningButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // There is no lookup and no null check here: the root itself is cast, so this line
            // cannot trigger the missing-view path, only a ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.outdatedDataWarningMessage;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast a second time here, and both casts yield the same instance.
            return new OutdatedDataWarningBinding((ConstraintLayout) rootView, closeButton, imageView,
                    contentLayout, messageText);
        }
        // id still holds the last attempted id, for example outdatedDataWarningMessage if the
        // message text was missing, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
