/*
 * Inflates or binds the scan layout and exposes each of its views as a typed field. The
 * FrameLayout root holds a drawer layout, two Compose host views, a navigation view and three
 * frame containers. The one-argument inflate delegates with a null parent and no attaching. The
 * other inflates the layout, adds the root to parent if asked, and always finishes in bind. bind
 * resolves seven ids one after another and builds the holder only when all seven are present;
 * otherwise it throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import eu.eldenia.fishdeeper.R;

public final class ScanBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout developerOverlayContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout mainNavigationContainer;

  @NonNull
  public final ComposeView mainView;

  @NonNull
  public final FrameLayout quickSettingsContainer;

  @NonNull
  public final NavigationView quickSettingsNavigationView;

  @NonNull
  public final ComposeView quickSettingsToastContainer;

  public ScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout developerOverlayContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout mainNavigationContainer, @NonNull ComposeView mainView,
      @NonNull FrameLayout quickSettingsContainer,
      @NonNull NavigationView quickSettingsNavigationView,
      @NonNull ComposeView quickSettingsToastContainer) {
    this.rootView = rootView;
    this.developerOverlayContainer = developerOverlayContainer;
    this.drawerLayout = drawerLayout;
    this.mainNavigationContainer = mainNavigationContainer;
    this.mainView = mainView;
    this.quickSettingsContainer = quickSettingsContainer;
    this.quickSettingsNavigationView = quickSettingsNavigationView;
    this.quickSettingsToastContainer = quickSettingsToastContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: developer overlay, drawer, main navigation container, main view,
   * quick-settings container, quick-settings navigation view, toast container. Each is searched
   * among rootView's descendants, so a view nested several levels down is still found. For
   * example, with main_view and quick_settings_toast_container both absent, the first three
   * lookups succeed and the fourth breaks out with id set to main_view. The message names
   * main_view, and the toast container is never checked. The root is cast to FrameLayout only
   * after all seven are found.
   */
  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.developer_overlay_container;
      FrameLayout developerOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (developerOverlayContainer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.main_navigation_container;
      FrameLayout mainNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationContainer == null) {
        break missingId;
      }

      id = R.id.main_view;
      ComposeView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.quick_settings_container;
      FrameLayout quickSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickSettingsContainer == null) {
        break missingId;
      }

      id = R.id.quick_settings_navigation_view;
      NavigationView quickSettingsNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (quickSettingsNavigationView == null) {
        break missingId;
      }

      id = R.id.quick_settings_toast_container;
      ComposeView quickSettingsToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickSettingsToastContainer == null) {
        break missingId;
      }

      return new ScanBinding((FrameLayout) rootView, developerOverlayContainer, drawerLayout,
          mainNavigationContainer, mainView, quickSettingsContainer, quickSettingsNavigationView,
          quickSettingsToastContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
