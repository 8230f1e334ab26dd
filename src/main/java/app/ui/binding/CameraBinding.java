/*
 * Ties the views of the activity_camera layout to typed fields. inflate builds the layout, adds it
 * to a parent only when asked, and hands the root to bind. bind looks up the eight child views by
 * id in a fixed order and builds the binding only when all are found. If one is missing, it throws
 * a NullPointerException that gives the missing view's resource name, so a layout without one of
 * these views fails at bind rather than later. getRoot returns the root that bind cast to
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

import eu.eldenia.fishdeeper.R;

/**
 * Holds the views of activity_camera; every child view is required.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final AppCompatImageView previewImageView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageButton toggleFlashButton;

  @NonNull
  public final AppCompatImageButton takePhotoButton;

  @NonNull
  public final AppCompatImageButton flipCameraButton;

  @NonNull
  public final AppCompatImageButton cancelButton;

  @NonNull
  public final AppCompatImageButton confirmButton;

  /**
   * The constructor is public, so a binding can also be built from views passed in directly,
   * without the id checks that bind makes; the NonNull annotations are not enforced at runtime.
   */
  public CameraBinding(@NonNull FrameLayout rootView, @NonNull CameraView cameraView,
      @NonNull AppCompatImageView previewImageView, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatImageButton toggleFlashButton,
      @NonNull AppCompatImageButton takePhotoButton,
      @NonNull AppCompatImageButton flipCameraButton, @NonNull AppCompatImageButton cancelButton,
      @NonNull AppCompatImageButton confirmButton) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.previewImageView = previewImageView;
    this.closeButton = closeButton;
    this.toggleFlashButton = toggleFlashButton;
    this.takePhotoButton = takePhotoButton;
    this.flipCameraButton = flipCameraButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Adding the view by hand after inflating with attachToRoot false still lets the inflater use
    // the parent to build the root's layout params. It also keeps the returned view as the layout
    // root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found. The
      // order of these lookups decides which missing view is reported when several are missing.
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      id = R.id.previewImageView;
      AppCompatImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.toggleFlashButton;
      AppCompatImageButton toggleFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlashButton == null) {
        break missingId;
      }
      id = R.id.takePhotoButton;
      AppCompatImageButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }
      id = R.id.flipCameraButton;
      AppCompatImageButton flipCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      AppCompatImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      AppCompatImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CameraBinding((FrameLayout) rootView, cameraView, previewImageView, closeButton,
          toggleFlashButton, takePhotoButton, flipCameraButton, cancelButton, confirmButton);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing close button
    // yields a message ending in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
