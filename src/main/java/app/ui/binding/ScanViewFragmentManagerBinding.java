/*
 * Inflates or binds a layout whose root is a single FragmentContainerView, exposing it both as the
 * root and as contentFragmentContainer; no child lookup is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import eu.eldenia.fishdeeper.R;

public final class ScanViewFragmentManagerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView contentFragmentContainer;

  public ScanViewFragmentManagerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView contentFragmentContainer) {
    this.rootView = rootView;
    this.contentFragmentContainer = contentFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanViewFragmentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens on the next lines only when requested,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.layout_scan_view_fragment_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the message "rootView" for a null argument, and
   * ClassCastException when the root is another view type; otherwise it cannot fail.
   */
  @NonNull
  public static ScanViewFragmentManagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView contentFragmentContainer = (FragmentContainerView) rootView;

    return new ScanViewFragmentManagerBinding((FragmentContainerView) rootView,
        contentFragmentContainer);
  }
}
