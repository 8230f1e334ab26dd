/*
 * Holds typed references to the two image and text pairs and the terms-and-conditions text of the
 * reward_for_scans layout, under its LinearLayout root. inflate builds the view tree and hands its
 * root to bind. bind looks up the five children by id in declaration order, and the private
 * constructor runs only once every one is found, so each public field is non-null; otherwise bind
 * throws with the first absent id.
 */
package subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of reward_for_scans.xml.
 */
public final class RewardForScansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView checkTermsAndConditionsTextView;

  private RewardForScansBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatTextView firstText,
      @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView checkTermsAndConditionsTextView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.checkTermsAndConditionsTextView = checkTermsAndConditionsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardForScansBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardForScansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root, not the parent; the optional
    // attach then happens explicitly, and bind sees the same view either way.
    View root = inflater.inflate(R.layout.reward_for_scans, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardForScansBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is an early exit: every failed lookup breaks out with id still set to
    // that view's id. For example, if secondImage is absent, id is R.id.secondImage and the error
    // names it.
    missingId: {
      id = R.id.firstImage;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.firstText;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.secondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.checkTermsAndConditionsTextView;
      AppCompatTextView checkTermsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkTermsAndConditionsTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new RewardForScansBinding((LinearLayout) rootView, firstImage, firstText, secondImage, secondText, checkTermsAndConditionsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
