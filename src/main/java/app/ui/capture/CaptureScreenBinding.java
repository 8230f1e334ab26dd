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
     * Parameter order differs from field order: placeholder, camera, flash, switch, record,
     * gallery, preview, close, shutter, overlay. Callers must pass views in exactly this sequence.
     */
    public CaptureScreenBinding(ConstraintLayout constraintLayout, View view, CameraView cameraView, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatImageButton appCompatImageButton3, AppCompatImageButton appCompatImageButton4, AppCompatImageView appCompatImageView, AppCompatImageButton appCompatImageButton5, AppCompatImageButton appCompatImageButton6, View view2) {
        this.root = constraintLayout;
        this.placeholder = view;
        this.cameraView = cameraView;
        this.flashButton = appCompatImageButton;
        this.switchButton = appCompatImageButton2;
        this.recordButton = appCompatImageButton3;
        this.galleryButton = appCompatImageButton4;
        this.previewImage = appCompatImageView;
        this.closeButton = appCompatImageButton5;
        this.shutterButton = appCompatImageButton6;
        this.overlay = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static CaptureScreenBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(layoutInflater, null, false);
    }

    public static CaptureScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // This always passes attachToRoot false and adds the view itself below, so a null
        // viewGroup with z true throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(ResourceId.resId, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root passed in must be a ConstraintLayout, or the cast below throws ClassCastException.
     * A child of the wrong widget type fails the same way, not with the missing-view error.
     */
    public static CaptureScreenBinding bind(View view) {
        // i always holds the ID being looked up, so the exception names the first missing view.
        // For example, if flash_button is absent, lookup stops there and the message names that
        // resource.
        int i = ViewIds.placeholder;
        View findChildViewById = ViewBindings.findChildViewById(view, ViewIds.placeholder);
        if (findChildViewById != null) {
            i = ViewIds.camera_view;
            CameraView cameraView = (CameraView) ViewBindings.findChildViewById(view, ViewIds.camera_view);
            if (cameraView != null) {
                i = ViewIds.flash_button;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, ViewIds.flash_button);
                if (appCompatImageButton != null) {
                    i = ViewIds.switch_button;
                    AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, ViewIds.switch_button);
                    if (appCompatImageButton2 != null) {
                        i = ViewIds.record_button;
                        AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(view, ViewIds.record_button);
                        if (appCompatImageButton3 != null) {
                            i = ViewIds.gallery_button;
                            AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById(view, ViewIds.gallery_button);
                            if (appCompatImageButton4 != null) {
                                i = ViewIds.previewImage;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, ViewIds.previewImage);
                                if (appCompatImageView != null) {
                                    i = ViewIds.close_button;
                                    AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) ViewBindings.findChildViewById(view, ViewIds.close_button);
                                    if (appCompatImageButton5 != null) {
                                        i = ViewIds.shutter_button;
                                        AppCompatImageButton appCompatImageButton6 = (AppCompatImageButton) ViewBindings.findChildViewById(view, ViewIds.shutter_button);
                                        if (appCompatImageButton6 != null) {
                                            i = ViewIds.overlay;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, ViewIds.overlay);
                                            if (findChildViewById2 != null) {
                                                return new CaptureScreenBinding((ConstraintLayout) view, findChildViewById, cameraView, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageView, appCompatImageButton5, appCompatImageButton6, findChildViewById2);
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
        // Only reached when a lookup returned null; every view in the chain is required.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
