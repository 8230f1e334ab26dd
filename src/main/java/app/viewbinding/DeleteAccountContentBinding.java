/*
 * Binds the delete-account content layout to typed fields. inflate builds the view tree from
 * R.layout.delete_account_content and hands it to bind, which looks up each required child by id
 * and builds the binding through the private constructor. The social buttons come as a nested
 * SocialButtonsBinding made by that class's own bind, so a missing Facebook or Google button fails
 * there. A missing view ends bind with a NullPointerException that names the resource, so a layout
 * change that drops or renames an id shows up at bind time rather than as a null later.
 */
package app.viewbinding;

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
 * The views of delete_account_content.xml.
 */
public final class DeleteAccountContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the included view found under the deleteAccountSocialButtons id, so its
   * facebookButton and googleButton are reached through this field.
   */
  @NonNull
  public final SocialButtonsBinding deleteAccountSocialButtons;

  @NonNull
  public final TextInputLayout deleteAccountEmailLayout;

  @NonNull
  public final TextInputEditText deleteAccountEmailEditText;

  @NonNull
  public final TextInputLayout deleteAccountPasswordLayout;

  @NonNull
  public final TextInputEditText deleteAccountPasswordEditText;

  @NonNull
  public final MaterialButton deleteAccountLoginButton;

  @NonNull
  public final MaterialButton deleteAccountForgotPasswordButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DeleteAccountContentBinding(@NonNull LinearLayout rootView,
      @NonNull SocialButtonsBinding deleteAccountSocialButtons,
      @NonNull TextInputLayout deleteAccountEmailLayout,
      @NonNull TextInputEditText deleteAccountEmailEditText,
      @NonNull TextInputLayout deleteAccountPasswordLayout,
      @NonNull TextInputEditText deleteAccountPasswordEditText,
      @NonNull MaterialButton deleteAccountLoginButton,
      @NonNull MaterialButton deleteAccountForgotPasswordButton) {
    this.rootView = rootView;
    this.deleteAccountSocialButtons = deleteAccountSocialButtons;
    this.deleteAccountEmailLayout = deleteAccountEmailLayout;
    this.deleteAccountEmailEditText = deleteAccountEmailEditText;
    this.deleteAccountPasswordLayout = deleteAccountPasswordLayout;
    this.deleteAccountPasswordEditText = deleteAccountPasswordEditText;
    this.deleteAccountLoginButton = deleteAccountLoginButton;
    this.deleteAccountForgotPasswordButton = deleteAccountForgotPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and the caller adds
    // it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent still supplies layout params, then
    // adds the root itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.delete_account_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.deleteAccountSocialButtons;
      View deleteAccountSocialButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountSocialButtonsView == null) {
        break missingId;
      }
      // SocialButtonsBinding.bind throws on its own if either social button is missing, so no null
      // check follows it.
      SocialButtonsBinding deleteAccountSocialButtons = SocialButtonsBinding.bind(deleteAccountSocialButtonsView);

      id = R.id.deleteAccountEmailLayout;
      TextInputLayout deleteAccountEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountEmailLayout == null) {
        break missingId;
      }

      id = R.id.deleteAccountEmailEditText;
      TextInputEditText deleteAccountEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountEmailEditText == null) {
        break missingId;
      }

      id = R.id.deleteAccountPasswordLayout;
      TextInputLayout deleteAccountPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountPasswordLayout == null) {
        break missingId;
      }

      id = R.id.deleteAccountPasswordEditText;
      TextInputEditText deleteAccountPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountPasswordEditText == null) {
        break missingId;
      }

      id = R.id.deleteAccountLoginButton;
      MaterialButton deleteAccountLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLoginButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountForgotPasswordButton;
      MaterialButton deleteAccountForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountForgotPasswordButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeleteAccountContentBinding((LinearLayout) rootView, deleteAccountSocialButtons, deleteAccountEmailLayout, deleteAccountEmailEditText, deleteAccountPasswordLayout, deleteAccountPasswordEditText, deleteAccountLoginButton, deleteAccountForgotPasswordButton);
    }
    // Reached only by a break. getResourceName gives the package:id/name form, so a missing login
    // button yields a message ending in id/deleteAccountLoginButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
