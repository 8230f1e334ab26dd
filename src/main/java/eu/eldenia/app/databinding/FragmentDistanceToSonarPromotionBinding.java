/*
 * Gives typed access to fragment_distance_to_sonar_promotion.xml: a close image, an email text
 * view and three MaterialButtons. Both inflate methods end in bind. bind looks up the five ids in
 * a fixed order, stops at the first one that is absent and throws; otherwise it builds the binding
 * with the root cast to LinearLayout. The fields are final and set once in the private
 * constructor, so a binding always refers to one inflated tree.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_distance_to_sonar_promotion.xml.
 */
public final class FragmentDistanceToSonarPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView emailAddressTextView;

  @NonNull
  public final MaterialButton turnOnDistanceToSonarButton;

  @NonNull
  public final MaterialButton tryLaterButton;

  @NonNull
  public final MaterialButton continueButton;

  private FragmentDistanceToSonarPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView emailAddressTextView,
      @NonNull MaterialButton turnOnDistanceToSonarButton,
      @NonNull MaterialButton tryLaterButton,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailAddressTextView = emailAddressTextView;
    this.turnOnDistanceToSonarButton = turnOnDistanceToSonarButton;
    this.tryLaterButton = tryLaterButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistanceToSonarPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach, so the root has no parent from which to
    // build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistanceToSonarPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only supplies layout params here, because attaching is done by
    // the next step and inflate is never asked to attach. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_distance_to_sonar_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistanceToSonarPromotionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds that view's id. A
    // full pass returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.emailAddressTextView;
      AppCompatTextView emailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      id = R.id.turnOnDistanceToSonarButton;
      MaterialButton turnOnDistanceToSonarButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnDistanceToSonarButton == null) {
        break missingId;
      }

      id = R.id.tryLaterButton;
      MaterialButton tryLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (tryLaterButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed some other view.
      return new FragmentDistanceToSonarPromotionBinding((LinearLayout) rootView, closeButton, emailAddressTextView, turnOnDistanceToSonarButton, tryLaterButton, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
