/*
 * Holds typed references to the search places layout: its toolbar, search field, result list and a
 * status placeholder, which is an included layout bound through its own StatusViewBinding. The
 * one-argument inflate passes no parent, and the three-argument inflate inflates the layout and
 * calls bind. bind finds each view by id in a fixed order and stops at the first missing one,
 * throwing with its resource name. The root must be a ConstraintLayout, since bind casts it.
 */
package eu.eldenia.features.marks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import statusview.StatusViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_search_places.xml.
 */
public final class FragmentSearchPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SearchView searchViewSearchPlaces;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusViewBinding placeholder;

  private FragmentSearchPlacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull SearchView searchViewSearchPlaces,
      @NonNull RecyclerView recyclerView,
      @NonNull StatusViewBinding placeholder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchViewSearchPlaces = searchViewSearchPlaces;
    this.recyclerView = recyclerView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root keeps only the layout parameters the inflater can
    // build without a parent, until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater; with attachToParent
    // true a parent has to be given.
    View root = inflater.inflate(R.layout.fragment_search_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPlacesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.searchViewSearchPlaces;
      SearchView searchViewSearchPlaces = ViewBindings.findChildViewById(rootView, id);
      if (searchViewSearchPlaces == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The placeholder is found as a plain View, the included layout's root, and then handed to
      // StatusViewBinding.bind, whose result is kept as the placeholder field.
      id = R.id.placeholder;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }
      StatusViewBinding placeholder = StatusViewBinding.bind(placeholderView);

      // The cast holds only when the layout's root is a ConstraintLayout; a root of any other type
      // makes it throw ClassCastException.
      return new FragmentSearchPlacesBinding((ConstraintLayout) rootView, toolbar, searchViewSearchPlaces, recyclerView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
