/*
 * Inflates or binds the header row for recent searches: a LinearLayout holding a nested
 * list-header binding and a separator. The three-argument inflate is the only one, and it always
 * passes through bind. bind resolves the header container first and the separator second, and
 * throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

import md.ComponentListHeaderBinding;

public final class RecentSearchesHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComponentListHeaderBinding componentListHeaderContainer;

  @NonNull
  public final View separator;

  public RecentSearchesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentListHeaderBinding componentListHeaderContainer,
      @NonNull View separator) {
    this.rootView = rootView;
    this.componentListHeaderContainer = componentListHeaderContainer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_searches_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nested header binding is created as soon as its container is found, before the separator
   * lookup. If the separator is then missing, the exception propagates and that nested binding is
   * dropped. The root is cast to LinearLayout only after both lookups succeed, so a root of
   * another type with a missing child reports the missing id, not a ClassCastException.
   */
  @NonNull
  public static RecentSearchesHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.component_list_header_container;
      View componentListHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentListHeaderContainer == null) {
        break missingId;
      }
      ComponentListHeaderBinding binding_componentListHeaderContainer = ComponentListHeaderBinding.bind(componentListHeaderContainer);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new RecentSearchesHeaderBinding((LinearLayout) rootView,
          binding_componentListHeaderContainer, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
