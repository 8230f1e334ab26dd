/*
 * Gives field access to the visualisation-options quick-settings layout: two text views and two
 * SlidingSwitchLayout selectors, one pair for sonar display and one for ice-fishing display, in a
 * ConstraintLayout root. Either inflate overload builds the tree and passes it to bind, which
 * looks up the four children in the order they are declared and returns a binding only if all
 * exist. rootLayout and getRoot() give the same root object.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import eu.eldenia.app.utils.view.SlidingSwitchLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of quick_settings_visualisation_options.xml.
 */
public final class QuickSettingsVisualisationOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView sonarDisplayText;

  @NonNull
  public final SlidingSwitchLayout visualizationSwitch;

  @NonNull
  public final AppCompatTextView iceSonarDisplayText;

  @NonNull
  public final SlidingSwitchLayout iceFishingDisplaySwitch;

  private QuickSettingsVisualisationOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView sonarDisplayText,
      @NonNull SlidingSwitchLayout visualizationSwitch,
      @NonNull AppCompatTextView iceSonarDisplayText,
      @NonNull SlidingSwitchLayout iceFishingDisplaySwitch) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sonarDisplayText = sonarDisplayText;
    this.visualizationSwitch = visualizationSwitch;
    this.iceSonarDisplayText = iceSonarDisplayText;
    this.iceFishingDisplaySwitch = iceFishingDisplaySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsVisualisationOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsVisualisationOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout's root is returned. A given parent supplies layout params,
    // and addView attaches the root only if attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.quick_settings_visualisation_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsVisualisationOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure and leave id on it. With the first text found but
    // visualizationSwitch absent, the error names visualizationSwitch and the last two views are
    // never searched.
    missingId: {
      id = R.id.sonarDisplayText;
      AppCompatTextView sonarDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (sonarDisplayText == null) {
        break missingId;
      }

      id = R.id.visualizationSwitch;
      SlidingSwitchLayout visualizationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (visualizationSwitch == null) {
        break missingId;
      }

      id = R.id.iceSonarDisplayText;
      AppCompatTextView iceSonarDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (iceSonarDisplayText == null) {
        break missingId;
      }

      id = R.id.iceFishingDisplaySwitch;
      SlidingSwitchLayout iceFishingDisplaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (iceFishingDisplaySwitch == null) {
        break missingId;
      }

      // Both root parameters get the one cast root; a root other than a ConstraintLayout throws
      // ClassCastException here.
      return new QuickSettingsVisualisationOptionsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, sonarDisplayText, visualizationSwitch, iceSonarDisplayText, iceFishingDisplaySwitch);
    }
    // The NullPointerException message ends with the full resource name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
