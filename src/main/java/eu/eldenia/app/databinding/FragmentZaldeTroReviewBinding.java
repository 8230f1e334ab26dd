/*
 * Binds the fragment_catch_log_review layout and exposes fifteen of its descendants as final typed
 * fields. These are title, subtitle, length-and-weight, bait, technique, note and coordinates text
 * views, the edit and location image views, a RecyclerView for photos and two LinearLayout groups.
 * inflate creates the tree and hands its root to bind. bind checks every child in a fixed order
 * before calling the private constructor, so each instance carries non-null references for its
 * whole life. The fields are final and public, so callers read the views directly and cannot swap
 * them.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_catch_log_review.xml.
 */
public final class FragmentZaldeTroReviewBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which returns it typed as LinearLayout because bind
   * casts the root before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  /**
   * bind only locates this list view; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView photosRecyclerView;

  /**
   * Container fields are looked up by their own ID like any other view. Finding a group does not
   * by itself mean that its text views were found; each one has a separate check.
   */
  @NonNull
  public final LinearLayout zaldeTroLengthAndWeightInfoLayout;

  @NonNull
  public final AppCompatTextView lengthAndWeightTextView;

  @NonNull
  public final LinearLayout baitAndTechniqueLayout;

  @NonNull
  public final AppCompatTextView baitLabel;

  @NonNull
  public final AppCompatTextView baitTextView;

  @NonNull
  public final AppCompatTextView techniqueLabel;

  @NonNull
  public final AppCompatTextView techniqueTextView;

  @NonNull
  public final AppCompatTextView noteLabel;

  @NonNull
  public final AppCompatTextView noteTextView;

  @NonNull
  public final AppCompatTextView coordinatesTextView;

  @NonNull
  public final AppCompatImageView locationButton;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentZaldeTroReviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatImageView editButton,
      @NonNull AppCompatTextView subtitleTextView,
      @NonNull RecyclerView photosRecyclerView,
      @NonNull LinearLayout zaldeTroLengthAndWeightInfoLayout,
      @NonNull AppCompatTextView lengthAndWeightTextView,
      @NonNull LinearLayout baitAndTechniqueLayout,
      @NonNull AppCompatTextView baitLabel,
      @NonNull AppCompatTextView baitTextView,
      @NonNull AppCompatTextView techniqueLabel,
      @NonNull AppCompatTextView techniqueTextView,
      @NonNull AppCompatTextView noteLabel,
      @NonNull AppCompatTextView noteTextView,
      @NonNull AppCompatTextView coordinatesTextView,
      @NonNull AppCompatImageView locationButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.editButton = editButton;
    this.subtitleTextView = subtitleTextView;
    this.photosRecyclerView = photosRecyclerView;
    this.zaldeTroLengthAndWeightInfoLayout = zaldeTroLengthAndWeightInfoLayout;
    this.lengthAndWeightTextView = lengthAndWeightTextView;
    this.baitAndTechniqueLayout = baitAndTechniqueLayout;
    this.baitLabel = baitLabel;
    this.baitTextView = baitTextView;
    this.techniqueLabel = techniqueLabel;
    this.techniqueTextView = techniqueTextView;
    this.noteLabel = noteLabel;
    this.noteTextView = noteTextView;
    this.coordinatesTextView = coordinatesTextView;
    this.locationButton = locationButton;
  }

  /**
   * Returns the exact view object passed to bind or produced by inflate, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZaldeTroReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZaldeTroReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to derive layout params and is told not to attach. This way it
    // returns the inflated root, which bind needs, rather than parent. A requested attach with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_catch_log_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZaldeTroReviewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that, after a break, the failing view can be named. With
    // fifteen checks in field order, the first absent view stops the search; a missing baitLabel,
    // for example, is reported even if noteTextView and locationButton are also absent.
    int id;
    missingId: {
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.editButton;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      // Lookups search under rootView as a whole, not inside the previously found group.
      // lengthAndWeightTextView is therefore found by its own ID whether or not it sits in this
      // layout.
      id = R.id.zaldeTroLengthAndWeightInfoLayout;
      LinearLayout zaldeTroLengthAndWeightInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (zaldeTroLengthAndWeightInfoLayout == null) {
        break missingId;
      }

      id = R.id.lengthAndWeightTextView;
      AppCompatTextView lengthAndWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (lengthAndWeightTextView == null) {
        break missingId;
      }

      id = R.id.baitAndTechniqueLayout;
      LinearLayout baitAndTechniqueLayout = ViewBindings.findChildViewById(rootView, id);
      if (baitAndTechniqueLayout == null) {
        break missingId;
      }

      id = R.id.baitLabel;
      AppCompatTextView baitLabel = ViewBindings.findChildViewById(rootView, id);
      if (baitLabel == null) {
        break missingId;
      }

      id = R.id.baitTextView;
      AppCompatTextView baitTextView = ViewBindings.findChildViewById(rootView, id);
      if (baitTextView == null) {
        break missingId;
      }

      id = R.id.techniqueLabel;
      AppCompatTextView techniqueLabel = ViewBindings.findChildViewById(rootView, id);
      if (techniqueLabel == null) {
        break missingId;
      }

      id = R.id.techniqueTextView;
      AppCompatTextView techniqueTextView = ViewBindings.findChildViewById(rootView, id);
      if (techniqueTextView == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      AppCompatTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      AppCompatTextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.coordinatesTextView;
      AppCompatTextView coordinatesTextView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesTextView == null) {
        break missingId;
      }

      id = R.id.locationButton;
      AppCompatImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when all
      // fifteen lookups succeeded.
      return new FragmentZaldeTroReviewBinding((LinearLayout) rootView, titleTextView, editButton, subtitleTextView, photosRecyclerView, zaldeTroLengthAndWeightInfoLayout, lengthAndWeightTextView, baitAndTechniqueLayout, baitLabel, baitTextView, techniqueLabel, techniqueTextView, noteLabel, noteTextView, coordinatesTextView, locationButton);
    }
    // Reached only by a break. The resource name of the failing ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
