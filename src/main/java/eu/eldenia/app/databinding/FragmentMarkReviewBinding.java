/*
 * Holds the eleven views of fragment_mark_review.xml: an image, name and place texts, an image
 * list, a walking-distance layout and text, coordinates, a note with its label, and edit and 3D
 * buttons. inflate builds the layout and hands the root to bind. bind finds each id in order and
 * throws on the first one that is absent. Only when all are found does it build the binding, with
 * the root cast to LinearLayout.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_mark_review.xml.
 */
public final class FragmentMarkReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView markImage;

  @NonNull
  public final AppCompatTextView markName;

  @NonNull
  public final AppCompatTextView markPlaceName;

  @NonNull
  public final RecyclerView markImagesList;

  /**
   * Bound apart from walkingDistance, the text view, and bind requires both.
   */
  @NonNull
  public final LinearLayout walkingDistanceLayout;

  @NonNull
  public final AppCompatTextView walkingDistance;

  @NonNull
  public final AppCompatTextView coordinatesText;

  @NonNull
  public final AppCompatTextView noteLabel;

  @NonNull
  public final AppCompatTextView markNote;

  @NonNull
  public final MaterialButton editMark;

  @NonNull
  public final MaterialButton show3DView;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private FragmentMarkReviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView markImage,
      @NonNull AppCompatTextView markName,
      @NonNull AppCompatTextView markPlaceName,
      @NonNull RecyclerView markImagesList,
      @NonNull LinearLayout walkingDistanceLayout,
      @NonNull AppCompatTextView walkingDistance,
      @NonNull AppCompatTextView coordinatesText,
      @NonNull AppCompatTextView noteLabel,
      @NonNull AppCompatTextView markNote,
      @NonNull MaterialButton editMark,
      @NonNull MaterialButton show3DView) {
    this.rootView = rootView;
    this.markImage = markImage;
    this.markName = markName;
    this.markPlaceName = markPlaceName;
    this.markImagesList = markImagesList;
    this.walkingDistanceLayout = walkingDistanceLayout;
    this.walkingDistance = walkingDistance;
    this.coordinatesText = coordinatesText;
    this.noteLabel = noteLabel;
    this.markNote = markNote;
    this.editMark = editMark;
    this.show3DView = show3DView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout params only. Attaching is the next step's job, and it requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mark_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the absent view's id. For
    // example, if markNote is missing, id is R.id.markNote and the eight views found first are
    // dropped.
    missingId: {
      id = R.id.markImage;
      AppCompatImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.markName;
      AppCompatTextView markName = ViewBindings.findChildViewById(rootView, id);
      if (markName == null) {
        break missingId;
      }

      id = R.id.markPlaceName;
      AppCompatTextView markPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (markPlaceName == null) {
        break missingId;
      }

      id = R.id.markImagesList;
      RecyclerView markImagesList = ViewBindings.findChildViewById(rootView, id);
      if (markImagesList == null) {
        break missingId;
      }

      // The layout is checked before the text view with the related name, so when both are absent
      // the error names walkingDistanceLayout.
      id = R.id.walkingDistanceLayout;
      LinearLayout walkingDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistanceLayout == null) {
        break missingId;
      }

      id = R.id.walkingDistance;
      AppCompatTextView walkingDistance = ViewBindings.findChildViewById(rootView, id);
      if (walkingDistance == null) {
        break missingId;
      }

      id = R.id.coordinatesText;
      AppCompatTextView coordinatesText = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesText == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      AppCompatTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.markNote;
      AppCompatTextView markNote = ViewBindings.findChildViewById(rootView, id);
      if (markNote == null) {
        break missingId;
      }

      id = R.id.editMark;
      MaterialButton editMark = ViewBindings.findChildViewById(rootView, id);
      if (editMark == null) {
        break missingId;
      }

      id = R.id.show3DView;
      MaterialButton show3DView = ViewBindings.findChildViewById(rootView, id);
      if (show3DView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentMarkReviewBinding((LinearLayout) rootView, markImage, markName, markPlaceName, markImagesList, walkingDistanceLayout, walkingDistance, coordinatesText, noteLabel, markNote, editMark, show3DView);
    }
    // The message is built from the id's resource name, and getResourceName throws
    // Resources.NotFoundException if these resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
