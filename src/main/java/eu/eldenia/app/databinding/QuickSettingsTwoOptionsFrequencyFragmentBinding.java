/*
 * Gives typed view access to the two-options frequency quick-settings layout, whose one required
 * child is the frequencySelector SlidingSwitchLayout. Both inflate overloads build the layout and
 * delegate to bind, so a view passed straight to bind gets the same check: with no selector child,
 * no binding is made.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import eu.eldenia.app.utils.view.SlidingSwitchLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of quick_settings_two_options_frequency_fragment.xml.
 */
public final class QuickSettingsTwoOptionsFrequencyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SlidingSwitchLayout frequencySelector;

  private QuickSettingsTwoOptionsFrequencyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull SlidingSwitchLayout frequencySelector) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.frequencySelector = frequencySelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsTwoOptionsFrequencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsTwoOptionsFrequencyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root. A given parent is used only
    // for layout params until addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_settings_two_options_frequency_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsTwoOptionsFrequencyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frequencySelector;
      // Searches below the root only; a selector that is itself the root would not be found.
      SlidingSwitchLayout frequencySelector = ViewBindings.findChildViewById(rootView, id);
      if (frequencySelector == null) {
        break missingId;
      }

      return new QuickSettingsTwoOptionsFrequencyFragmentBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, frequencySelector);
    }
    // Builds the message from the resource name of id, which at this point is frequencySelector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
