/*
 * Wraps a view whose root is a LinearLayout and exposes it twice, as rootView and as
 * containerLayout. There is no inflate, so the caller inflates the layout. bind rejects null with
 * a NullPointerException and a root of another type with a ClassCastException, and does no id
 * lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleLinearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  public SingleLinearLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLinearLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout containerLayout = (LinearLayout) rootView;

    return new SingleLinearLayoutBinding((LinearLayout) rootView, containerLayout);
  }
}
