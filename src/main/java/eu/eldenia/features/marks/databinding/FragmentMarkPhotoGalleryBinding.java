/*
 * Holds typed references to the four views of the mark photo gallery layout: a pager, a back
 * button and two toolbar texts. inflate creates the layout and hands its root to bind. bind looks
 * each view up by id and builds the holder only when all four are found. The fields are fixed at
 * construction, so a holder only refers to the views of the inflation it was built from.
 */
package eu.eldenia.features.marks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_mark_photo_gallery.xml.
 */
public final class FragmentMarkPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView toolbarDateTime;

  private FragmentMarkPhotoGalleryBinding(@NonNull View rootView, @NonNull ViewPager pager,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView toolbarDateTime) {
    this.rootView = rootView;
    this.pager = pager;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.toolbarDateTime = toolbarDateTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the root gets the parent's layout
    // parameters without being added to it. When adding is asked for, it is done explicitly next,
    // and bind runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_mark_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkPhotoGalleryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still names
    // the view that was not found. The thrown message then reports that view's resource name
    // rather than a bare number.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarDateTime;
      AppCompatTextView toolbarDateTime = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDateTime == null) {
        break missingId;
      }

      // Reached only when all four lookups have found a view.
      return new FragmentMarkPhotoGalleryBinding(rootView, pager, backButton, toolbarTitle, toolbarDateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
