/*
 * View binding for the downloading offline-maps list item, holding a cancel icon, a circular
 * progress indicator, a nested double list item and an info container under a FrameLayout root.
 * inflate builds the layout and hands it to bind. bind checks each child in a fixed order and
 * throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import md.ComponentListItemDoubleBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import eu.eldenia.fishdeeper.R;

public final class OfflineMapsDownloadingItemBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView cancelIcon;

    @NonNull
    public final ComponentListItemDoubleBinding componentItem;

    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final FrameLayout rootView;

    public OfflineMapsDownloadingItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cancelIcon, @NonNull CircularProgressIndicator progressIndicator, @NonNull ComponentListItemDoubleBinding componentItem, @NonNull ConstraintLayout infoContainer) {
        this.rootView = rootView;
        this.cancelIcon = cancelIcon;
        this.progressIndicator = progressIndicator;
        this.componentItem = componentItem;
        this.infoContainer = infoContainer;
    }

    @NonNull
    public static OfflineMapsDownloadingItemBinding bind(@NonNull View view) {
        // i always holds the id looked up last, so the exception below names the first missing
        // view. For example, if cancel_icon is found but circular_progress_indicator is absent, i
        // holds the indicator's id when the chain falls through.
        int i = R.id.cancel_icon;
        AppCompatImageView cancelIcon = ViewBindings.findChildViewById(view, R.id.cancel_icon);
        if (cancelIcon != null) {
            i = R.id.circular_progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(view, R.id.circular_progress_indicator);
            if (progressIndicator != null) {
                i = R.id.component_list_item_double;
                View componentView = ViewBindings.findChildViewById(view, R.id.component_list_item_double);
                if (componentView != null) {
                    // The found view is wrapped by ComponentListItemDoubleBinding.bind and stored
                    // as that binding rather than as the raw view.
                    ComponentListItemDoubleBinding componentItem = ComponentListItemDoubleBinding.bind(componentView);
                    i = R.id.downloading_info_container;
                    ConstraintLayout infoContainer = ViewBindings.findChildViewById(view, R.id.downloading_info_container);
                    if (infoContainer != null) {
                        // The root is cast to FrameLayout, so a root of another type fails with a
                        // ClassCastException even when all children exist.
                        return new OfflineMapsDownloadingItemBinding((FrameLayout) view, cancelIcon, progressIndicator, componentItem, infoContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static OfflineMapsDownloadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and added by hand afterwards; when
        // attachToParent is true, parent must be non-null or addView throws.
        View inflatedView = inflater.inflate(R.layout.item_offline_maps_list_downloading_package, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
