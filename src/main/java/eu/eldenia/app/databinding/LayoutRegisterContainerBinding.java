/*
 * Binds layout_register_container, exposing email, password and country input layouts with their
 * edit texts, a submit button, a text view and the shared social login buttons. The social buttons
 * are a nested binding. inflate creates the tree and hands the root to bind. bind binds the nested
 * buttons first and then checks the eight direct views in field order. Any missing piece ends in
 * an exception, so callers never see a partly filled binding.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of layout_register_container.xml.
 */
public final class LayoutRegisterContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included social buttons container, the same type the login binding
   * uses; its buttons are reached through this field.
   */
  @NonNull
  public final LayoutSocialLoginButtonsBinding socialLoginButtons;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout countryInputLayout;

  @NonNull
  public final TextInputEditText countryEditText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * A plain text view here, unlike the nested LayoutDontHaveAccountBinding the login binding uses
   * at the matching spot. No nested bind is needed for it.
   */
  @NonNull
  public final AppCompatTextView alreadyHaveAnAccount;

  private LayoutRegisterContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSocialLoginButtonsBinding socialLoginButtons,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout countryInputLayout,
      @NonNull TextInputEditText countryEditText,
      @NonNull MaterialButton submitButton,
      @NonNull AppCompatTextView alreadyHaveAnAccount) {
    this.rootView = rootView;
    this.socialLoginButtons = socialLoginButtons;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordEditText = passwordEditText;
    this.countryInputLayout = countryInputLayout;
    this.countryEditText = countryEditText;
    this.submitButton = submitButton;
    this.alreadyHaveAnAccount = alreadyHaveAnAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only, and the root is attached by hand when asked. That way
    // the inflated root, not parent, reaches bind. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_register_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterContainerBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so a break can name the view that was missing. If
    // countryEditText is absent, the message names it and submitButton is never checked.
    int id;
    missingId: {
      id = R.id.socialLoginButtons;
      // Found as a plain View because only the nested bind below needs its concrete type.
      View socialLoginButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginButtonsView == null) {
        break missingId;
      }
      // Binding the nested buttons happens before any other lookup. A missing facebookButton or
      // googleButton throws from the nested bind, with its own message, before the email field is
      // checked. The included view must also be a LinearLayout.
      LayoutSocialLoginButtonsBinding socialLoginButtons = LayoutSocialLoginButtonsBinding.bind(socialLoginButtonsView);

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

      id = R.id.countryInputLayout;
      TextInputLayout countryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryInputLayout == null) {
        break missingId;
      }

      id = R.id.countryEditText;
      TextInputEditText countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.alreadyHaveAnAccount;
      AppCompatTextView alreadyHaveAnAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAnAccount == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; other root types throw ClassCastException after all
      // lookups succeed.
      return new LayoutRegisterContainerBinding((LinearLayout) rootView, socialLoginButtons, emailInputLayout, emailEditText, passwordInputLayout, passwordEditText, countryInputLayout, countryEditText, submitButton, alreadyHaveAnAccount);
    }
    // Reached only through a break in this method; nested failures escape earlier with their own
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
