/*
 * Wraps the view tree of the fragment_promotion_chirp_ice_fishing layout so callers reach
 * closeButton and continueButton as typed fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, which can also be given a root that was inflated elsewhere. bind finds
 * each child, checks it is present and builds the instance only after both checks pass, so a
 * constructed binding never holds a null view.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_promotion_chirp_ice_fishing.xml.
 */
public final class FragmentPromotionChirpIceFishingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton continueButton;

  private FragmentPromotionChirpIceFishingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionChirpIceFishingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionChirpIceFishingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while returning
    // the inflated root rather than parent itself; attaching is then done by hand. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_promotion_chirp_ice_fishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionChirpIceFishingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new FragmentPromotionChirpIceFishingBinding((LinearLayout) rootView, closeButton, continueButton);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed; for example,
    // a missing continueButton gives a message naming continueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
