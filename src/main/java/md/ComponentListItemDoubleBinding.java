/*
 * Binds the double-line list item: inflate builds the views and passes the root to bind, which
 * looks up title, subtitle, size and trailingIcon among its children and wraps them with the root.
 * A missing view, or a root other than a ConstraintLayout, makes bind throw.
 */
package md;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of component_list_item_double.xml.
 */
public final class ComponentListItemDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatImageView trailingIcon;

  private ComponentListItemDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView size,
      @NonNull AppCompatImageView trailingIcon) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.size = size;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout attributes have no params to fill, so whoever adds
    // the view later sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentListItemDoubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false here, inflate returns the item's root rather than the parent; the parent, when
    // given, still shapes the layout params before the optional add.
    View root = inflater.inflate(R.layout.component_list_item_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentListItemDoubleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and the first missing view breaks out; for a layout with title and
    // subtitle but no size, the message names size and trailingIcon is never looked up.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      return new ComponentListItemDoubleBinding((ConstraintLayout) rootView, title, subtitle, size, trailingIcon);
    }
    // id still holds the failed lookup, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
