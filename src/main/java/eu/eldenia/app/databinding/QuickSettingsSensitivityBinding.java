/*
 * Binds the sensitivity quick-settings layout: a value text, a TickSeekBar and a view named for
 * the disabled state, all inside one ConstraintLayout root. inflate builds the layout and hands
 * the root to bind. bind looks the three views up in a fixed order and builds the binding only
 * when all are present. rootLayout and getRoot() return the same object.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.warkiz.tickseekbar.TickSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of quick_settings_sensitivity.xml.
 */
public final class QuickSettingsSensitivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView sensitivityValueText;

  @NonNull
  public final TickSeekBar sensitivitySeekBar;

  @NonNull
  public final View sensitivityDisabledView;

  private QuickSettingsSensitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView sensitivityValueText,
      @NonNull TickSeekBar sensitivitySeekBar,
      @NonNull View sensitivityDisabledView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sensitivityValueText = sensitivityValueText;
    this.sensitivitySeekBar = sensitivitySeekBar;
    this.sensitivityDisabledView = sensitivityDisabledView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsSensitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params without
    // adding the root. With attachToParent true the parent must not be null, as addView is called
    // on it.
    View root = inflater.inflate(R.layout.quick_settings_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsSensitivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view. If the text is missing,
    // the seek bar and disabled view aren't searched, and id names the text in the error.
    missingId: {
      id = R.id.sensitivityValueText;
      AppCompatTextView sensitivityValueText = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityValueText == null) {
        break missingId;
      }

      id = R.id.sensitivitySeekBar;
      TickSeekBar sensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sensitivitySeekBar == null) {
        break missingId;
      }

      id = R.id.sensitivityDisabledView;
      View sensitivityDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityDisabledView == null) {
        break missingId;
      }

      return new QuickSettingsSensitivityBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, sensitivityValueText, sensitivitySeekBar, sensitivityDisabledView);
    }
    // Reached only by a break; the thrown NullPointerException carries the full resource name of
    // the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
