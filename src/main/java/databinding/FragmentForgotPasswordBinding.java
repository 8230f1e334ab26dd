/*
 * Binds the forgot-password screen: a ScrollView root whose content child is bound in turn by
 * ForgotPasswordContentBinding, so this binding reaches the form's views through content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_forgot_password.xml.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ForgotPasswordContentBinding content;

  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ForgotPasswordContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // The child is looked up as a plain View, because its own binding casts and searches it.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // A view missing inside the content throws from ForgotPasswordContentBinding.bind with that
      // view's id, not through this method's missingId path; a content view that is not a
      // LinearLayout fails the cast there.
      ForgotPasswordContentBinding content = ForgotPasswordContentBinding.bind(contentView);

      return new FragmentForgotPasswordBinding((ScrollView) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
