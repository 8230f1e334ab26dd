/*
 * Wraps an already-inflated view tree holding a day-picker container and a separator, and gives
 * typed, non-null references to both. There is no inflate, so the caller inflates the layout and
 * passes its root in. bind looks up each child by id, then either builds the holder or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class DayPickersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dayPickersContainer;

  @NonNull
  public final View separator;

  public DayPickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dayPickersContainer, @NonNull View separator) {
    this.rootView = rootView;
    this.dayPickersContainer = dayPickersContainer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end fails with ClassCastException. If
   * the container is missing, the separator is never looked up, and the message names the
   * container's id.
   */
  @NonNull
  public static DayPickersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.day_pickers_container;
      LinearLayout dayPickersContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayPickersContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new DayPickersBinding((ConstraintLayout) rootView, dayPickersContainer, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
