/*
 * Holds the views of the vertical-flasher quick-settings layout: a ConstraintLayout root and a
 * CustomSwitch. inflate creates the layout and returns bind's result. bind fails with a
 * NullPointerException naming the switch when it is absent, and rootLayout is simply the root
 * again.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import eu.eldenia.commons.views.CustomSwitch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of quick_settings_vertical_flasher.xml.
 */
public final class QuickSettingsVerticalFlasherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomSwitch flasherSwitch;

  private QuickSettingsVerticalFlasherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull CustomSwitch flasherSwitch) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.flasherSwitch = flasherSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsVerticalFlasherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsVerticalFlasherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached at inflation, so the method returns the layout's root. With attachToParent
    // true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.quick_settings_vertical_flasher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsVerticalFlasherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flasherSwitch;
      CustomSwitch flasherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flasherSwitch == null) {
        // Leaves the labelled block, skipping the constructor and reaching the throw with id still
        // set to flasherSwitch.
        break missingId;
      }

      // A root that isn't a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view error.
      return new QuickSettingsVerticalFlasherBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, flasherSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
