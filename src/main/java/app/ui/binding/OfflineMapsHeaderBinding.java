/*
 * Inflates or binds a list-header row for offline maps: a LinearLayout root holding a nested
 * header binding and a separator. There is no one-argument inflate, so callers always supply a
 * parent and the attach flag. The header view is wrapped in its own binding before the separator
 * is looked up.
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

public final class OfflineMapsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComponentListHeaderBinding header;

  @NonNull
  public final View separator;

  public OfflineMapsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentListHeaderBinding header, @NonNull View separator) {
    this.rootView = rootView;
    this.header = header;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_offline_maps_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The header is found by the id component_list_header_container, which differs from the field
   * name. A missing header throws before its nested binding is created. A missing separator throws
   * after it, and that nested binding is dropped. The cast to LinearLayout happens only on
   * success.
   */
  @NonNull
  public static OfflineMapsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.component_list_header_container;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ComponentListHeaderBinding binding_header = ComponentListHeaderBinding.bind(header);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new OfflineMapsHeaderBinding((LinearLayout) rootView, binding_header, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
