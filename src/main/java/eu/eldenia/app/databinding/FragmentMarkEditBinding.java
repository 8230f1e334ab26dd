/*
 * Collects the views of fragment_mark_edit.xml: a back image, save and confirm buttons, four text
 * inputs, a RadioGroup, seven type RadioButtons and a gallery RecyclerView. inflate builds the
 * layout and passes the root to bind. bind finds sixteen ids in order and throws at the first
 * absent one; otherwise it builds the binding with the root cast to LinearLayout. The fields are
 * public and final, so a screen reads them directly, and one binding always refers to one inflated
 * tree.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_mark_edit.xml.
 */
public final class FragmentMarkEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputEditText timeInput;

  /**
   * Bound as its own field, next to the seven RadioButtons below, which bind looks up separately.
   */
  @NonNull
  public final RadioGroup selectTypeLayout;

  /**
   * Each type button has its own field, and bind requires all seven, so a layout that lacks any
   * one of them fails to bind.
   */
  @NonNull
  public final RadioButton placeType;

  @NonNull
  public final RadioButton fishingSpotType;

  @NonNull
  public final RadioButton warningType;

  @NonNull
  public final RadioButton dockType;

  @NonNull
  public final RadioButton campingType;

  @NonNull
  public final RadioButton parkingType;

  @NonNull
  public final RadioButton shopType;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  /**
   * The parameters follow the field order, which is also the order in which bind looks up the ids.
   * Adding a view means changing the fields, this constructor and bind together.
   */
  private FragmentMarkEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton saveButton,
      @NonNull MaterialButton confirmButton,
      @NonNull TextInputEditText nameInput,
      @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputEditText dateInput,
      @NonNull TextInputEditText timeInput,
      @NonNull RadioGroup selectTypeLayout,
      @NonNull RadioButton placeType,
      @NonNull RadioButton fishingSpotType,
      @NonNull RadioButton warningType,
      @NonNull RadioButton dockType,
      @NonNull RadioButton campingType,
      @NonNull RadioButton parkingType,
      @NonNull RadioButton shopType,
      @NonNull RecyclerView galleryRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.confirmButton = confirmButton;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
    this.dateInput = dateInput;
    this.timeInput = timeInput;
    this.selectTypeLayout = selectTypeLayout;
    this.placeType = placeType;
    this.fishingSpotType = fishingSpotType;
    this.warningType = warningType;
    this.dockType = dockType;
    this.campingType = campingType;
    this.parkingType = parkingType;
    this.shopType = shopType;
    this.galleryRecyclerView = galleryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through inflate. A given parent only lends layout params, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mark_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id naming the absent view. For
    // example, with dockType missing, the block exits at R.id.dockType after eleven views were
    // found and dropped.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.descriptionInput;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.dateInput;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.timeInput;
      TextInputEditText timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      id = R.id.selectTypeLayout;
      RadioGroup selectTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLayout == null) {
        break missingId;
      }

      // Looked up from rootView like every other view, not from inside selectTypeLayout.
      id = R.id.placeType;
      RadioButton placeType = ViewBindings.findChildViewById(rootView, id);
      if (placeType == null) {
        break missingId;
      }

      id = R.id.fishingSpotType;
      RadioButton fishingSpotType = ViewBindings.findChildViewById(rootView, id);
      if (fishingSpotType == null) {
        break missingId;
      }

      id = R.id.warningType;
      RadioButton warningType = ViewBindings.findChildViewById(rootView, id);
      if (warningType == null) {
        break missingId;
      }

      id = R.id.dockType;
      RadioButton dockType = ViewBindings.findChildViewById(rootView, id);
      if (dockType == null) {
        break missingId;
      }

      id = R.id.campingType;
      RadioButton campingType = ViewBindings.findChildViewById(rootView, id);
      if (campingType == null) {
        break missingId;
      }

      id = R.id.parkingType;
      RadioButton parkingType = ViewBindings.findChildViewById(rootView, id);
      if (parkingType == null) {
        break missingId;
      }

      id = R.id.shopType;
      RadioButton shopType = ViewBindings.findChildViewById(rootView, id);
      if (shopType == null) {
        break missingId;
      }

      id = R.id.galleryRecyclerView;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      // Reaching this line means all sixteen lookups returned a view. The LinearLayout cast throws
      // ClassCastException if the root is of another type.
      return new FragmentMarkEditBinding((LinearLayout) rootView, backButton, saveButton, confirmButton, nameInput, descriptionInput, dateInput, timeInput, selectTypeLayout, placeType, fishingSpotType, warningType, dockType, campingType, parkingType, shopType, galleryRecyclerView);
    }
    // getResourceName gives the id's package:type/name form, and it throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
