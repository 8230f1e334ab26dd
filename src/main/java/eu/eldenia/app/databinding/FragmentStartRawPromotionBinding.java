/*
 * Binds the fragment_start_raw_promotion layout, exposing its close, try-later, continue and
 * switchToRawModeButton buttons and two text views as final typed fields. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the six children one after another
 * and fails at the first absent one, so any instance callers receive has every field set. getRoot
 * returns the same LinearLayout that bind was given.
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
 * The views of fragment_start_raw_promotion.xml.
 */
public final class FragmentStartRawPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView learnMoreAboutInterpretingFishTextView;

  @NonNull
  public final AppCompatTextView emailAddressTextView;

  @NonNull
  public final MaterialButton switchToRawModeButton;

  @NonNull
  public final MaterialButton tryLaterButton;

  @NonNull
  public final MaterialButton continueButton;

  private FragmentStartRawPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView learnMoreAboutInterpretingFishTextView,
      @NonNull AppCompatTextView emailAddressTextView,
      @NonNull MaterialButton switchToRawModeButton,
      @NonNull MaterialButton tryLaterButton,
      @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.learnMoreAboutInterpretingFishTextView = learnMoreAboutInterpretingFishTextView;
    this.emailAddressTextView = emailAddressTextView;
    this.switchToRawModeButton = switchToRawModeButton;
    this.tryLaterButton = tryLaterButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartRawPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers that add the root to a container themselves; the returned root has no
    // parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartRawPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params, and the root is then added explicitly if
    // asked. This keeps the value returned here the inflated root rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_start_raw_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartRawPromotionBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the lookup in progress. A null result breaks out of the
    // labelled block, and the code after it can then name that exact view. Lookups run in field
    // order and stop at the first gap; if emailAddressTextView is absent, the message names it and
    // switchToRawModeButton, tryLaterButton and continueButton are never looked up.
    int id;
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.learnMoreAboutInterpretingFishTextView;
      AppCompatTextView learnMoreAboutInterpretingFishTextView = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreAboutInterpretingFishTextView == null) {
        break missingId;
      }

      id = R.id.emailAddressTextView;
      AppCompatTextView emailAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextView == null) {
        break missingId;
      }

      id = R.id.switchToRawModeButton;
      MaterialButton switchToRawModeButton = ViewBindings.findChildViewById(rootView, id);
      if (switchToRawModeButton == null) {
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

      // The cast requires the root given to bind to be a LinearLayout. Any other root type ends in
      // a ClassCastException even after all six children were found.
      return new FragmentStartRawPromotionBinding((LinearLayout) rootView, closeButton, learnMoreAboutInterpretingFishTextView, emailAddressTextView, switchToRawModeButton, tryLaterButton, continueButton);
    }
    // The numeric ID is turned into its resource name for a readable message. A missing view is
    // reported by throwing a NullPointerException, never by returning null or a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
