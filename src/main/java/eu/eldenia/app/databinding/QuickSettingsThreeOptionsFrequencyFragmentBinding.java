/*
 * Binds the three-options frequency quick-settings layout: a label and two SlidingSwitchLayout
 * selectors, frequencySwitch and frequencyIceSwitch, under a ConstraintLayout root. inflate
 * creates the view tree and passes it to bind, while bind can also wrap a tree inflated elsewhere.
 * bind succeeds only when all three children are found. The returned binding holds references to
 * them, not copies, so changes made through its fields act on the live views.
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
 * The views of quick_settings_three_options_frequency_fragment.xml.
 */
public final class QuickSettingsThreeOptionsFrequencyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView frequencyLabel;

  @NonNull
  public final SlidingSwitchLayout frequencySwitch;

  @NonNull
  public final SlidingSwitchLayout frequencyIceSwitch;

  private QuickSettingsThreeOptionsFrequencyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView frequencyLabel,
      @NonNull SlidingSwitchLayout frequencySwitch,
      @NonNull SlidingSwitchLayout frequencyIceSwitch) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.frequencyLabel = frequencyLabel;
    this.frequencySwitch = frequencySwitch;
    this.frequencyIceSwitch = frequencyIceSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsThreeOptionsFrequencyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsThreeOptionsFrequencyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent.
    // Attachment, if asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.quick_settings_three_options_frequency_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsThreeOptionsFrequencyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; a null result breaks out of this block with id naming
    // the view that was not found. For example, a layout lacking frequencyIceSwitch fails with
    // that name after the other two were found.
    missingId: {
      id = R.id.frequencyLabel;
      AppCompatTextView frequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLabel == null) {
        break missingId;
      }

      id = R.id.frequencySwitch;
      SlidingSwitchLayout frequencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (frequencySwitch == null) {
        break missingId;
      }

      id = R.id.frequencyIceSwitch;
      SlidingSwitchLayout frequencyIceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frequencyIceSwitch == null) {
        break missingId;
      }

      // rootView is passed twice, so rootLayout and getRoot() are one object.
      return new QuickSettingsThreeOptionsFrequencyFragmentBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, frequencyLabel, frequencySwitch, frequencyIceSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
