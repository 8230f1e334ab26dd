/*
 * Exposes the show-fish-icons quick-settings layout as fields: the ConstraintLayout root, under
 * two names, and its CustomSwitch. Callers either inflate the layout here or pass an existing root
 * to bind, and both paths share bind's check that the switch exists.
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
 * The views of quick_settings_show_fish_icons.xml.
 */
public final class QuickSettingsShowFishIconsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomSwitch showFishIconsSwitch;

  private QuickSettingsShowFishIconsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull CustomSwitch showFishIconsSwitch) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.showFishIconsSwitch = showFishIconsSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsShowFishIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsShowFishIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the parent, if any, only sets the root's layout params. addView below
    // runs only for attachToParent and then requires a non-null parent.
    View root = inflater.inflate(R.layout.quick_settings_show_fish_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsShowFishIconsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a failed lookup breaks out, the code below can
      // name the absent view.
      id = R.id.showFishIconsSwitch;
      CustomSwitch showFishIconsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showFishIconsSwitch == null) {
        break missingId;
      }

      // The root is cast for both rootView and rootLayout, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the switch was found.
      return new QuickSettingsShowFishIconsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, showFishIconsSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
