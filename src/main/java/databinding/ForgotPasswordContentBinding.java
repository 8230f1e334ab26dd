/*
 * Binds the forgot-password form's content: a LinearLayout root with the email input layout and
 * edit text, the submit button, a separator view and the sign-up text view.
 * FragmentForgotPasswordBinding binds it from its content view, and inflate serves callers that
 * create it on its own. bind checks the five children in order and throws at the first one
 * missing.
 */
package databinding;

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
 * The views of forgot_password_content.xml.
 */
public final class ForgotPasswordContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * separator is typed as a plain View, so any view class in the layout binds to it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView signUpTextView;

  private ForgotPasswordContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull MaterialButton submitButton,
      @NonNull View separator,
      @NonNull AppCompatTextView signUpTextView) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
    this.separator = separator;
    this.signUpTextView = signUpTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not the parent, which bind needs;
    // the parent still sets its layout params, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.forgot_password_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that was not found; for
    // example a missing separator leaves R.id.separator, and the message names separator.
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.signUpTextView;
      AppCompatTextView signUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpTextView == null) {
        break missingId;
      }

      // All five views were found here; the root must be a LinearLayout or the cast throws.
      return new ForgotPasswordContentBinding((LinearLayout) rootView, emailInputLayout, emailEditText, submitButton, separator, signUpTextView);
    }
    // getResourceName turns the int id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
