/*
 * Binds the reset-password layout: a MaterialToolbar plus an included container exposed as a
 * nested LayoutResetPasswordContainerBinding, under a LinearLayout root. bind is reached from both
 * inflate overloads or called directly on an inflated view. It checks the toolbar before the
 * container, so with both missing the error names the toolbar.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of reset_password.xml.
 */
public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LayoutResetPasswordContainerBinding resetPasswordContainer;

  private ResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull LayoutResetPasswordContainerBinding resetPasswordContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.resetPasswordContainer = resetPasswordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent supplies layout params only. The root joins it through addView when
    // attachToParent is set, so parent must then be non-null.
    View root = inflater.inflate(R.layout.reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.resetPasswordContainer;
      // The container is found as a plain View and only then wrapped, since its binding is built
      // from its own root view.
      View resetPasswordContainerView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordContainerView == null) {
        break missingId;
      }
      // Runs after the last check of this block, so an exception from the nested bind is not
      // turned into the missing-view message.
      LayoutResetPasswordContainerBinding resetPasswordContainer = LayoutResetPasswordContainerBinding.bind(resetPasswordContainerView);

      return new ResetPasswordBinding((LinearLayout) rootView, toolbar, resetPasswordContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
