/*
 * Binds layout_dont_have_account, a LinearLayout holding a single text view named
 * dontHaveAccountTextView. It is used on its own through inflate and also as a nested part:
 * LayoutLoginContainerBinding and LayoutResetPasswordContainerBinding find an included view and
 * pass it to this bind.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of layout_dont_have_account.xml.
 */
public final class LayoutDontHaveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dontHaveAccountTextView;

  private LayoutDontHaveAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dontHaveAccountTextView) {
    this.rootView = rootView;
    this.dontHaveAccountTextView = dontHaveAccountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDontHaveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDontHaveAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dont_have_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDontHaveAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; if it is missing, the exception names dontHaveAccountTextView.
      id = R.id.dontHaveAccountTextView;
      AppCompatTextView dontHaveAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveAccountTextView == null) {
        break missingId;
      }

      // When nested, the view passed in is the included view that the outer binding found. That
      // view must be a LinearLayout, or this cast throws ClassCastException and the outer bind
      // fails with it.
      return new LayoutDontHaveAccountBinding((LinearLayout) rootView, dontHaveAccountTextView);
    }
    // An outer binding calls this bind without catching anything. A failure here therefore stops
    // the outer bind as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
