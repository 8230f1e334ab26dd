/*
 * Binds layout_reset_password_container, exposing the email input layout and edit text, a submit
 * button and a nested LayoutDontHaveAccountBinding. inflate produces the root and passes it to
 * bind. bind checks the three direct views first and only then binds the nested part, so a missing
 * direct view is reported before any problem inside the included layout.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of layout_reset_password_container.xml.
 */
public final class LayoutResetPasswordContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The nested binding's root is the view with ID dontHaveAccountLayout. Its text view is reached
   * as dontHaveAccountLayout.dontHaveAccountTextView.
   */
  @NonNull
  public final LayoutDontHaveAccountBinding dontHaveAccountLayout;

  private LayoutResetPasswordContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull MaterialButton submitButton,
      @NonNull LayoutDontHaveAccountBinding dontHaveAccountLayout) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
    this.dontHaveAccountLayout = dontHaveAccountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetPasswordContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetPasswordContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent for layout params only and returns the inflated root.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_reset_password_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetPasswordContainerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup in progress, so a break names the view that was missing.
    // Checks stop at the first gap: a missing emailEditText means submitButton is never looked up.
    missingId: {
      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Unlike the login binding, the nested part here is the last check. Its failures can only
      // surface after the three direct views were found.
      id = R.id.dontHaveAccountLayout;
      View dontHaveAccountLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveAccountLayoutView == null) {
        break missingId;
      }
      // If the included view lacks dontHaveAccountTextView, the nested bind throws naming that ID.
      // It throws ClassCastException if the included view is not a LinearLayout.
      LayoutDontHaveAccountBinding dontHaveAccountLayout = LayoutDontHaveAccountBinding.bind(dontHaveAccountLayoutView);

      // The root must be a LinearLayout or the cast throws, even after every lookup succeeded.
      return new LayoutResetPasswordContainerBinding((LinearLayout) rootView, emailInputLayout, emailEditText, submitButton, dontHaveAccountLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
