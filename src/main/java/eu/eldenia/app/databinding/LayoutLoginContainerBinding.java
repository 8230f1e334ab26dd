/*
 * Binds layout_login_container, exposing email and password input layouts with their edit texts,
 * the forgot-password and login buttons, and two nested bindings. The nested bindings cover the
 * social buttons and the sign-up text. bind checks direct lookups and nested binds in one fixed
 * sequence, so the first problem found is the one reported. A successfully built instance holds
 * non-null fields all the way down into its nested bindings.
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
 * The views of layout_login_container.xml.
 */
public final class LayoutLoginContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view. Its buttons are reached as socialButtons.facebookButton and
   * socialButtons.googleButton, and its own getRoot gives the included container.
   */
  @NonNull
  public final LayoutSocialLoginButtonsBinding socialButtons;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final MaterialButton forgotPasswordButton;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * A LayoutDontHaveAccountBinding whose root is the view with ID signUpText. The text view inside
   * it is reached through signUpText.dontHaveAccountTextView.
   */
  @NonNull
  public final LayoutDontHaveAccountBinding signUpText;

  private LayoutLoginContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSocialLoginButtonsBinding socialButtons,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText passwordEditText,
      @NonNull MaterialButton forgotPasswordButton,
      @NonNull MaterialButton loginButton,
      @NonNull LayoutDontHaveAccountBinding signUpText) {
    this.rootView = rootView;
    this.socialButtons = socialButtons;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordEditText = passwordEditText;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.signUpText = signUpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.socialButtons;
      // The included container is first found as a plain View, because its type only matters to
      // the nested bind that follows.
      View socialButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (socialButtonsView == null) {
        break missingId;
      }
      // The nested bind runs right away, before any email or password lookup. If facebookButton or
      // googleButton is missing, its own exception escapes here first, ahead of any missing field
      // in this layout. It also requires the included view to be a LinearLayout.
      LayoutSocialLoginButtonsBinding socialButtons = LayoutSocialLoginButtonsBinding.bind(socialButtonsView);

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

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.signUpText;
      // Same two-step pattern as the social buttons: find the included root by its ID here, then
      // let the nested binding find its child.
      View signUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpTextView == null) {
        break missingId;
      }
      // A missing dontHaveAccountTextView inside the included view is reported by the nested bind,
      // with that ID in the message, not signUpText.
      LayoutDontHaveAccountBinding signUpText = LayoutDontHaveAccountBinding.bind(signUpTextView);

      // Every direct and nested part has been checked at this point. The root must still be a
      // LinearLayout for the cast to succeed.
      return new LayoutLoginContainerBinding((LinearLayout) rootView, socialButtons, emailInputLayout, emailEditText, passwordInputLayout, passwordEditText, forgotPasswordButton, loginButton, signUpText);
    }
    // Only breaks from this method reach here. Failures inside nested binds propagate with their
    // own messages instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
