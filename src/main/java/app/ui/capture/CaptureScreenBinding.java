/*
 * Binds a camera capture screen. inflate creates the layout ResourceId.resId, optionally adds it
 * to a parent and passes it to bind. bind looks up ten required child views by id in a fixed order
 * and wraps them in an immutable holder, with the root cast to ConstraintLayout, so callers use
 * these fields instead of repeated lookups. A missing child stops construction with an exception
 * that names that id.
 */
package app.ui.capture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceId;
import app.resources.ViewIds;

import com.otaliastudios.cameraview.CameraView;

public final class CaptureScreenBinding implements ViewBinding {
    public final CameraView cameraView;
    public final AppCompatImageButton closeButton;
    public final AppCompatImageButton flashButton;
    public final AppCompatImageButton galleryButton;
    public final View overlay;
    public final View placeholder;
    public final AppCompatImageView previewImage;
    public final AppCompatImageButton recordButton;
    public final ConstraintLayout root;
    public final AppCompatImageButton shutterButton;
    public final AppCompatImageButton switchButton;

    /**
     * The parameter order (root, placeholder, camera, flash, switch, record, gallery, preview,
     * close, shutter, overlay) matches the lookup order in bind, not the field declaration order.
     * bind passes its arguments by position, so reordering here needs the same change there.
     */
    public CaptureScreenBinding(ConstraintLayout root, View placeholder, CameraView cameraView, AppCompatImageButton flashButton, AppCompatImageButton switchButton, AppCompatImageButton recordButton, AppCompatImageButton galleryButton, AppCompatImageView previewImage, AppCompatImageButton closeButton, AppCompatImageButton shutterButton, View overlay) {
        this.root = root;
        this.placeholder = placeholder;
        this.cameraView = cameraView;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.recordButton = recordButton;
        this.galleryButton = galleryButton;
        this.previewImage = previewImage;
        this.closeButton = closeButton;
        this.shutterButton = shutterButton;
        this.overlay = overlay;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent and without attaching; the caller must add the returned root view
     * itself if it is to be shown.
     */
    public static CaptureScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CaptureScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // This always passes attachToRoot false and adds the view itself below, so a null
        // viewGroup with attachToParent true throws NullPointerException at addView.
        View root = layoutInflater.inflate(ResourceId.resId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CaptureScreenBinding bind(View view) {
        // i always holds the id currently being looked up, so when a lookup returns null, the
        // exception below reports that id. For example, if placeholder and camera_view are present
        // but flash_button is absent, i is ViewIds.flash_button, the remaining seven lookups never
        // run, and the message names flash_button's resource.
        int i = ViewIds.placeholder;
        View placeholder = ViewBindings.findChildViewById(view, ViewIds.placeholder);
        if (placeholder != null) {
            i = ViewIds.camera_view;
            // The generic return is cast to CameraView at assignment. A view with this id but of
            // another type throws ClassCastException instead of being reported as missing.
            CameraView cameraView = ViewBindings.findChildViewById(view, ViewIds.camera_view);
            if (cameraView != null) {
                i = ViewIds.flash_button;
                AppCompatImageButton flashButton = ViewBindings.findChildViewById(view, ViewIds.flash_button);
                if (flashButton != null) {
                    i = ViewIds.switch_button;
                    AppCompatImageButton switchButton = ViewBindings.findChildViewById(view, ViewIds.switch_button);
                    if (switchButton != null) {
                        i = ViewIds.record_button;
                        AppCompatImageButton recordButton = ViewBindings.findChildViewById(view, ViewIds.record_button);
                        if (recordButton != null) {
                            i = ViewIds.gallery_button;
                            AppCompatImageButton galleryButton = ViewBindings.findChildViewById(view, ViewIds.gallery_button);
                            if (galleryButton != null) {
                                i = ViewIds.previewImage;
                                AppCompatImageView previewImage = ViewBindings.findChildViewById(view, ViewIds.previewImage);
                                if (previewImage != null) {
                                    i = ViewIds.close_button;
                                    AppCompatImageButton closeButton = ViewBindings.findChildViewById(view, ViewIds.close_button);
                                    if (closeButton != null) {
                                        i = ViewIds.shutter_button;
                                        AppCompatImageButton shutterButton = ViewBindings.findChildViewById(view, ViewIds.shutter_button);
                                        if (shutterButton != null) {
                                            i = ViewIds.overlay;
                                            View overlay = ViewBindings.findChildViewById(view, ViewIds.overlay);
                                            if (overlay != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new CaptureScreenBinding((ConstraintLayout) view, placeholder, cameraView, flashButton, switchButton, recordButton, galleryButton, previewImage, closeButton, shutterButton, overlay);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup; getResourceName turns the id held in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
