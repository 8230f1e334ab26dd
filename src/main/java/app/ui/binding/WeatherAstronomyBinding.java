/*
 * Binds a weather details panel of label and value text views for cloud cover, daylight, moon
 * phase, moonrise, moonset, sunrise, sunset, UV and visibility, plus the barriers, spaces and
 * guidelines that position them. bind walks the ids in a fixed order. A missing required view ends
 * the walk with an exception naming its id. Optional barriers, spaces and guidelines are stored as
 * null when absent, so one class serves layout variants that differ in those helpers. The root is
 * kept as a plain View and never cast, so bind places no requirement on the container class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class WeatherAstronomyBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout; bind passes the argument through unchanged.
   */
  @NonNull
  public final View rootView;

  /**
   * Barriers 1 to 5 and the spaces for barriers 2 and 4 are required; bind throws if any of them
   * is missing.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Space barrier2Space;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Space barrier4Space;

  @NonNull
  public final Barrier barrier5;

  /**
   * Barriers 6 to 9 and the spaces for barriers 6 and 8 may be null, because bind stores whatever
   * the lookup returns without checking. Code using them must test for null first.
   */
  @Nullable
  public final Barrier barrier6;

  @Nullable
  public final Space barrier6Space;

  @Nullable
  public final Barrier barrier7;

  @Nullable
  public final Barrier barrier8;

  @Nullable
  public final Space barrier8Space;

  @Nullable
  public final Barrier barrier9;

  @NonNull
  public final AppCompatTextView cloudCoverLabel;

  @NonNull
  public final AppCompatTextView cloudCoverText;

  @NonNull
  public final AppCompatTextView daylightLabel;

  @NonNull
  public final AppCompatTextView daylightText;

  /**
   * All seven guidelines are nullable for the same reason: bind checks none of them.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @Nullable
  public final Guideline guidelineCenterLeft;

  @Nullable
  public final Guideline guidelineCenterRight;

  @Nullable
  public final Guideline guidelineEnd;

  /**
   * Holds the view with id guideline_end, which is a different resource id from guidelineEnd. The
   * two lookups are independent, so either, both or neither field may be set.
   */
  @Nullable
  public final Guideline guidelineEndAlt;

  @Nullable
  public final Guideline guidelineStart;

  /**
   * Paired like guidelineEndAlt: this field comes from id guideline_start, while guidelineStart
   * comes from id guidelineStart.
   */
  @Nullable
  public final Guideline guidelineStartAlt;

  @NonNull
  public final AppCompatTextView moonPhaseLabel;

  @NonNull
  public final AppCompatTextView moonPhaseText;

  @NonNull
  public final AppCompatTextView moonriseLabel;

  @NonNull
  public final AppCompatTextView moonriseText;

  @NonNull
  public final AppCompatTextView moonsetLabel;

  @NonNull
  public final AppCompatTextView moonsetText;

  /**
   * Required, like barrier2Space and barrier4Space and unlike barrier6Space and barrier8Space; its
   * absence stops bind with space_astronomy_top in the message.
   */
  @NonNull
  public final Space astronomyTopSpace;

  @NonNull
  public final AppCompatTextView sunriseLabel;

  @NonNull
  public final AppCompatTextView sunriseText;

  @NonNull
  public final AppCompatTextView sunsetLabel;

  @NonNull
  public final AppCompatTextView sunsetText;

  @NonNull
  public final AppCompatTextView uvLabel;

  @NonNull
  public final AppCompatTextView uvText;

  @NonNull
  public final AppCompatTextView visibilityLabel;

  @NonNull
  public final AppCompatTextView visibilityText;

  /**
   * The parameter order matches the field order, and bind passes its locals by position. Many
   * neighbouring parameters share a type, such as the label and text pairs, so reordering one list
   * without the other would silently swap views instead of failing to compile.
   */
  public WeatherAstronomyBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Space barrier2Space, @NonNull Barrier barrier3,
      @NonNull Barrier barrier4, @NonNull Space barrier4Space, @NonNull Barrier barrier5,
      @Nullable Barrier barrier6, @Nullable Space barrier6Space, @Nullable Barrier barrier7,
      @Nullable Barrier barrier8, @Nullable Space barrier8Space, @Nullable Barrier barrier9,
      @NonNull AppCompatTextView cloudCoverLabel, @NonNull AppCompatTextView cloudCoverText,
      @NonNull AppCompatTextView daylightLabel, @NonNull AppCompatTextView daylightText,
      @Nullable Guideline guidelineCenter, @Nullable Guideline guidelineCenterLeft,
      @Nullable Guideline guidelineCenterRight, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineEndAlt, @Nullable Guideline guidelineStart,
      @Nullable Guideline guidelineStartAlt, @NonNull AppCompatTextView moonPhaseLabel,
      @NonNull AppCompatTextView moonPhaseText, @NonNull AppCompatTextView moonriseLabel,
      @NonNull AppCompatTextView moonriseText, @NonNull AppCompatTextView moonsetLabel,
      @NonNull AppCompatTextView moonsetText, @NonNull Space astronomyTopSpace,
      @NonNull AppCompatTextView sunriseLabel, @NonNull AppCompatTextView sunriseText,
      @NonNull AppCompatTextView sunsetLabel, @NonNull AppCompatTextView sunsetText,
      @NonNull AppCompatTextView uvLabel, @NonNull AppCompatTextView uvText,
      @NonNull AppCompatTextView visibilityLabel, @NonNull AppCompatTextView visibilityText) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier2Space = barrier2Space;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrier4Space = barrier4Space;
    this.barrier5 = barrier5;
    this.barrier6 = barrier6;
    this.barrier6Space = barrier6Space;
    this.barrier7 = barrier7;
    this.barrier8 = barrier8;
    this.barrier8Space = barrier8Space;
    this.barrier9 = barrier9;
    this.cloudCoverLabel = cloudCoverLabel;
    this.cloudCoverText = cloudCoverText;
    this.daylightLabel = daylightLabel;
    this.daylightText = daylightText;
    this.guidelineCenter = guidelineCenter;
    this.guidelineCenterLeft = guidelineCenterLeft;
    this.guidelineCenterRight = guidelineCenterRight;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndAlt = guidelineEndAlt;
    this.guidelineStart = guidelineStart;
    this.guidelineStartAlt = guidelineStartAlt;
    this.moonPhaseLabel = moonPhaseLabel;
    this.moonPhaseText = moonPhaseText;
    this.moonriseLabel = moonriseLabel;
    this.moonriseText = moonriseText;
    this.moonsetLabel = moonsetLabel;
    this.moonsetText = moonsetText;
    this.astronomyTopSpace = astronomyTopSpace;
    this.sunriseLabel = sunriseLabel;
    this.sunriseText = sunriseText;
    this.sunsetLabel = sunsetLabel;
    this.sunsetText = sunsetText;
    this.uvLabel = uvLabel;
    this.uvText = uvText;
    this.visibilityLabel = visibilityLabel;
    this.visibilityText = visibilityText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAstronomyBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just made, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // Required views are checked in this order, so with several missing the exception names only
      // the first. For example, barrier_1 is reported ahead of visibilityTextView.
      id = R.id.barrier_1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier_2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier_2_space;
      Space barrier2Space = ViewBindings.findChildViewById(rootView, id);
      if (barrier2Space == null) {
        break missingId;
      }

      id = R.id.barrier_3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier_4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier_4_space;
      Space barrier4Space = ViewBindings.findChildViewById(rootView, id);
      if (barrier4Space == null) {
        break missingId;
      }

      id = R.id.barrier_5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      id = R.id.barrier_6;
      // These lookups overwrite id but never break, so a null result simply becomes the field
      // value. A later break still reports the right id, because every required lookup assigns id
      // again before its own check.
      Barrier barrier6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_6_space;
      Space barrier6Space = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_7;
      Barrier barrier7 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_8;
      Barrier barrier8 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_8_space;
      Space barrier8Space = ViewBindings.findChildViewById(rootView, id);

      id = R.id.barrier_9;
      Barrier barrier9 = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here; from this point a missing label or value text view ends bind.
      id = R.id.cloudCoverLabel;
      AppCompatTextView cloudCoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (cloudCoverLabel == null) {
        break missingId;
      }

      id = R.id.cloudCoverTextView;
      AppCompatTextView cloudCoverText = ViewBindings.findChildViewById(rootView, id);
      if (cloudCoverText == null) {
        break missingId;
      }

      id = R.id.daylightLabel;
      AppCompatTextView daylightLabel = ViewBindings.findChildViewById(rootView, id);
      if (daylightLabel == null) {
        break missingId;
      }

      id = R.id.daylightTextView;
      AppCompatTextView daylightText = ViewBindings.findChildViewById(rootView, id);
      if (daylightText == null) {
        break missingId;
      }

      // The guidelines follow the optional pattern: there is no null check, and the result goes
      // straight to the constructor.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineCenterLeft;
      Guideline guidelineCenterLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineCenterRight;
      Guideline guidelineCenterRight = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);

      // This lookup is separate from the one for guidelineEnd above despite the similar spelling;
      // each result lands in its own field.
      id = R.id.guideline_end;
      Guideline guidelineEndAlt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_start;
      Guideline guidelineStartAlt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.moonPhaseLabel;
      AppCompatTextView moonPhaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseLabel == null) {
        break missingId;
      }

      id = R.id.moonPhaseTextView;
      AppCompatTextView moonPhaseText = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseText == null) {
        break missingId;
      }

      id = R.id.moonriseLabel;
      AppCompatTextView moonriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (moonriseLabel == null) {
        break missingId;
      }

      id = R.id.moonriseTextView;
      AppCompatTextView moonriseText = ViewBindings.findChildViewById(rootView, id);
      if (moonriseText == null) {
        break missingId;
      }

      id = R.id.moonsetLabel;
      AppCompatTextView moonsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (moonsetLabel == null) {
        break missingId;
      }

      id = R.id.moonsetTextView;
      AppCompatTextView moonsetText = ViewBindings.findChildViewById(rootView, id);
      if (moonsetText == null) {
        break missingId;
      }

      // Among the views checked after the text groups begin, this is the only one that is not a
      // text view, yet it is still mandatory.
      id = R.id.space_astronomy_top;
      Space astronomyTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (astronomyTopSpace == null) {
        break missingId;
      }

      id = R.id.sunriseLabel;
      AppCompatTextView sunriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (sunriseLabel == null) {
        break missingId;
      }

      id = R.id.sunriseTextView;
      AppCompatTextView sunriseText = ViewBindings.findChildViewById(rootView, id);
      if (sunriseText == null) {
        break missingId;
      }

      id = R.id.sunsetLabel;
      AppCompatTextView sunsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (sunsetLabel == null) {
        break missingId;
      }

      id = R.id.sunsetTextView;
      AppCompatTextView sunsetText = ViewBindings.findChildViewById(rootView, id);
      if (sunsetText == null) {
        break missingId;
      }

      id = R.id.uvLabel;
      AppCompatTextView uvLabel = ViewBindings.findChildViewById(rootView, id);
      if (uvLabel == null) {
        break missingId;
      }

      id = R.id.uvTextView;
      AppCompatTextView uvText = ViewBindings.findChildViewById(rootView, id);
      if (uvText == null) {
        break missingId;
      }

      id = R.id.visibilityLabel;
      AppCompatTextView visibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (visibilityLabel == null) {
        break missingId;
      }

      id = R.id.visibilityTextView;
      AppCompatTextView visibilityText = ViewBindings.findChildViewById(rootView, id);
      if (visibilityText == null) {
        break missingId;
      }

      // Reaching this point means all 26 required lookups succeeded; the 13 optional ones may
      // contribute null.
      return new WeatherAstronomyBinding(rootView, barrier1, barrier2, barrier2Space, barrier3,
          barrier4, barrier4Space, barrier5, barrier6, barrier6Space, barrier7, barrier8,
          barrier8Space, barrier9, cloudCoverLabel, cloudCoverText, daylightLabel, daylightText,
          guidelineCenter, guidelineCenterLeft, guidelineCenterRight, guidelineEnd,
          guidelineEndAlt, guidelineStart, guidelineStartAlt, moonPhaseLabel, moonPhaseText,
          moonriseLabel, moonriseText, moonsetLabel, moonsetText, astronomyTopSpace, sunriseLabel,
          sunriseText, sunsetLabel, sunsetText, uvLabel, uvText, visibilityLabel, visibilityText);
    }
    // This line is reached only through a break. The message gives the full resource name, e.g.
    // one ending in id/uvTextView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
