/*
 * Wraps the scan-mode quick-settings layout so callers reach its SlidingSwitchLayout by field
 * instead of by ID. Both inflate overloads end in bind, which is also the entry point for an
 * already inflated view. bind needs a ConstraintLayout root holding a scanModeSwitch child and
 * otherwise throws.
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
 * The views of quick_settings_scan_mode_full_switch.xml.
 */
public final class QuickSettingsScanModeFullSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout scanModeContainer;

  @NonNull
  public final SlidingSwitchLayout scanModeSwitch;

  private QuickSettingsScanModeFullSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout scanModeContainer,
      @NonNull SlidingSwitchLayout scanModeSwitch) {
    this.rootView = rootView;
    this.scanModeContainer = scanModeContainer;
    this.scanModeSwitch = scanModeSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSettingsScanModeFullSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSettingsScanModeFullSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here: with a parent, the inflater still applies that parent's
    // layout params to the root, and the root is added only below, when attachToParent is set.
    View root = inflater.inflate(R.layout.quick_settings_scan_mode_full_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSettingsScanModeFullSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanModeSwitch;
      // findChildViewById looks through the root's children and their descendants, not the root
      // itself.
      SlidingSwitchLayout scanModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanModeSwitch == null) {
        break missingId;
      }

      return new QuickSettingsScanModeFullSwitchBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, scanModeSwitch);
    }
    // getResourceName turns the failed ID into its full resource name (package, type and entry)
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
