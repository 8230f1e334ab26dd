/*
 * Holds typed references to the title, message and two action buttons of the status_view layout,
 * under its LinearLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks each child up by id and builds the binding through the private constructor only
 * when all four are found. If any view is missing, bind stops and reports the resource name of the
 * first one absent.
 */
package statusview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of status_view.xml.
 */
public final class StatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final MaterialButton action1;

  @NonNull
  public final MaterialButton action2;

  private StatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView message,
      @NonNull MaterialButton action1,
      @NonNull MaterialButton action2) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.action1 = action1;
    this.action2 = action2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False here makes inflate return the layout's own root rather than the parent, so bind always
    // gets the status view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.status_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view, which
    // the lines after the block report.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.action1;
      MaterialButton action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      MaterialButton action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      return new StatusViewBinding((LinearLayout) rootView, title, message, action1, action2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
