/*
 * Binds fragment_promotion_chirp_fw.xml, which has a LinearLayout root; only titleTextView is
 * exposed. inflate builds the layout and passes it to bind, which throws naming R.id.titleTextView
 * if that view is absent.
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
 * The views of fragment_promotion_chirp_fw.xml.
 */
public final class FragmentPromotionChirpFwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private FragmentPromotionChirpFwBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionChirpFwBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no parent from which to build layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionChirpFwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, and addView below does the attaching; that step needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promotion_chirp_fw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionChirpFwBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.titleTextView.
    missingId: {
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentPromotionChirpFwBinding((LinearLayout) rootView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
