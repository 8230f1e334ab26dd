/*
 * Binds a weather header of current temperature, feels-like temperature and location text views in
 * a ConstraintLayout root, which is also exposed as layout. bind checks the three text views in
 * that order and throws with the name of the first missing id; otherwise it returns a fully
 * populated instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class WeatherHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView currentTemperatureText;

  @NonNull
  public final AppCompatTextView feelsLikeTemperatureText;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView locationText;

  public WeatherHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView currentTemperatureText,
      @NonNull AppCompatTextView feelsLikeTemperatureText, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView locationText) {
    this.rootView = rootView;
    this.currentTemperatureText = currentTemperatureText;
    this.feelsLikeTemperatureText = feelsLikeTemperatureText;
    this.layout = layout;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentTemperatureTextView;
      AppCompatTextView currentTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (currentTemperatureText == null) {
        break missingId;
      }

      id = R.id.feelsLikeTemperatureTextView;
      AppCompatTextView feelsLikeTemperatureText = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeTemperatureText == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException only after both temperature views are found, and a missing temperature
      // view is reported first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.locationTextView;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      return new WeatherHeaderBinding((ConstraintLayout) rootView, currentTemperatureText,
          feelsLikeTemperatureText, layout, locationText);
    }
    // For example, with only locationTextView missing, the message ends in id/locationTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
