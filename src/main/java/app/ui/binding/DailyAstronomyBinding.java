/*
 * Binds a day's astronomy panel: four icon and text pairs for sunrise, sunset, moonrise and
 * moonset inside a ConstraintLayout root. Only bind creates instances. It looks up the eight
 * children in a fixed order and stops at the first absent one, throwing with that view's resource
 * name. Callers therefore get either every field set or no object at all. The root is exposed
 * twice, as rootView and as layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class DailyAstronomyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView moonriseIcon;

  @NonNull
  public final AppCompatTextView moonriseText;

  @NonNull
  public final AppCompatImageView moonsetIcon;

  @NonNull
  public final AppCompatTextView moonsetText;

  @NonNull
  public final AppCompatImageView sunriseIcon;

  @NonNull
  public final AppCompatTextView sunriseText;

  @NonNull
  public final AppCompatImageView sunsetIcon;

  @NonNull
  public final AppCompatTextView sunsetText;

  public DailyAstronomyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatImageView moonriseIcon,
      @NonNull AppCompatTextView moonriseText, @NonNull AppCompatImageView moonsetIcon,
      @NonNull AppCompatTextView moonsetText, @NonNull AppCompatImageView sunriseIcon,
      @NonNull AppCompatTextView sunriseText, @NonNull AppCompatImageView sunsetIcon,
      @NonNull AppCompatTextView sunsetText) {
    this.rootView = rootView;
    this.layout = layout;
    this.moonriseIcon = moonriseIcon;
    this.moonriseText = moonriseText;
    this.moonsetIcon = moonsetIcon;
    this.moonsetText = moonsetText;
    this.sunriseIcon = sunriseIcon;
    this.sunriseText = sunriseText;
    this.sunsetIcon = sunsetIcon;
    this.sunsetText = sunsetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyAstronomyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast comes before any lookup, a root that is not a ConstraintLayout fails
      // with ClassCastException before any missing-view check runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The lookups run in this order and each overwrites id first, so when several views are
      // missing the message names only the earliest. For example, with both the moonrise icon and
      // the sunset text absent, only moonriseHeaderImageView is reported.
      id = R.id.moonriseHeaderImageView;
      AppCompatImageView moonriseIcon = ViewBindings.findChildViewById(rootView, id);
      if (moonriseIcon == null) {
        break missingId;
      }

      id = R.id.moonriseHeaderTextView;
      AppCompatTextView moonriseText = ViewBindings.findChildViewById(rootView, id);
      if (moonriseText == null) {
        break missingId;
      }

      id = R.id.moonsetHeaderImageView;
      AppCompatImageView moonsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (moonsetIcon == null) {
        break missingId;
      }

      id = R.id.moonsetHeaderTextView;
      AppCompatTextView moonsetText = ViewBindings.findChildViewById(rootView, id);
      if (moonsetText == null) {
        break missingId;
      }

      id = R.id.sunriseHeaderImageView;
      AppCompatImageView sunriseIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunriseIcon == null) {
        break missingId;
      }

      id = R.id.sunriseHeaderTextView;
      AppCompatTextView sunriseText = ViewBindings.findChildViewById(rootView, id);
      if (sunriseText == null) {
        break missingId;
      }

      id = R.id.sunsetHeaderImageView;
      AppCompatImageView sunsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunsetIcon == null) {
        break missingId;
      }

      id = R.id.sunsetHeaderTextView;
      AppCompatTextView sunsetText = ViewBindings.findChildViewById(rootView, id);
      if (sunsetText == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null, which is what the
      // NonNull field annotations rely on.
      return new DailyAstronomyBinding((ConstraintLayout) rootView, layout, moonriseIcon,
          moonriseText, moonsetIcon, moonsetText, sunriseIcon, sunriseText, sunsetIcon, sunsetText);
    }
    // The result is a NullPointerException whose message ends in id/sunsetHeaderTextView when only
    // the sunset text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
