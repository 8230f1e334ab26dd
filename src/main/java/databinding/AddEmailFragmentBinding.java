/*
 * Binds the add-email screen, keeping only its ScrollView root; bind checks the root for null and
 * casts it, with no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of add_email_fragment.xml.
 */
public final class AddEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private AddEmailFragmentBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, lends the root its layout params, but attaching is left to addView
    // so that inflate returns the new root and not the parent.
    View root = inflater.inflate(R.layout.add_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEmailFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ScrollView fails this cast with ClassCastException.
    return new AddEmailFragmentBinding((ScrollView) rootView);
  }
}
