/*
 * Binds one agreement row: a ConstraintLayout root with two text views, title and status, and a
 * trailing image view. bind finds each child by id and stops with a NullPointerException at the
 * first one absent; the inflate methods create the row and pass it to bind.
 */
package databinding;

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
 * The views of agreement_item.xml.
 */
public final class AgreementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatImageView trailingIcon;

  private AgreementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView status,
      @NonNull AppCompatImageView trailingIcon) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when passed, supplies the row's layout params during inflation; attaching is
    // left to addView so that bind gets the row's root rather than the parent.
    View root = inflater.inflate(R.layout.agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on a missing view; only full success returns from inside it,
    // so the code after the block always throws.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new AgreementItemBinding((ConstraintLayout) rootView, title, status, trailingIcon);
    }
    // The id left from the last lookup is the one that was not found, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
