/*
 * Gives typed access to the views of the night-fishing quick-settings layout. inflate builds the
 * layout and passes its root to bind, which finds the one required switch and returns a binding
 * holding it. rootView and rootLayout are the same ConstraintLayout object, because bind passes
 * the root for both.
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
 * The views of quick_settings_night_fishing.xml.
 */
public final class QuickSettingsNightFishingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomSwitch nightFishingSwitch;

  private QuickSettingsNightFishingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull CustomSwitch nightFishingSwitch) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.nightFishingSwitch = nightFishingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsNightFishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsNightFishingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching is then
    // done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quick_settings_night_fishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsNightFishingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means a lookup failed; id still holds the ID that was being
    // looked up, so the error names that view.
    missingId: {
      id = R.id.nightFishingSwitch;
      CustomSwitch nightFishingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightFishingSwitch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root isn't a ConstraintLayout.
      return new QuickSettingsNightFishingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, nightFishingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
