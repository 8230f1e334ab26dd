/*
 * Holds the views of the registration form in R.layout.register_content under a LinearLayout root:
 * input layouts and edit texts for name, email, password and country, the submit button and the
 * sign-in text. bind looks up each view by id in a fixed order and builds the binding only when
 * all ten are found. The first missing view ends the lookup, and a NullPointerException names its
 * resource. The inflate overloads inflate the layout detached and pass its root to bind, adding it
 * to the parent only when asked.
 */
package app.authentication.databinding;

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
 * The views of register_content.xml.
 */
public final class RegisterContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout nameInputTextLayout;

  @NonNull
  public final TextInputEditText nameInputText;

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
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView signInTextView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private RegisterContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout nameInputTextLayout,
      @NonNull TextInputEditText nameInputText,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull TextInputEditText emailEditText,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout countryInputLayout,
      @NonNull TextInputEditText countryEditText,
      @NonNull MaterialButton button,
      @NonNull AppCompatTextView signInTextView) {
    this.rootView = rootView;
    this.nameInputTextLayout = nameInputTextLayout;
    this.nameInputText = nameInputText;
    this.emailInputLayout = emailInputLayout;
    this.emailEditText = emailEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordEditText = passwordEditText;
    this.countryInputLayout = countryInputLayout;
    this.countryEditText = countryEditText;
    this.button = button;
    this.signInTextView = signInTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // casts to LinearLayout. When asked, that root is added to parent afterwards.
    View root = inflater.inflate(R.layout.register_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id names exactly the view that
    // was not found. For example, if emailEditText is absent, the three lookups before it succeed
    // and the message names R.id.emailEditText.
    missingId: {
      id = R.id.nameInputTextLayout;
      // ViewBindings.findChildViewById searches the views below rootView and returns null rather
      // than throwing when none has the id.
      TextInputLayout nameInputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputTextLayout == null) {
        break missingId;
      }

      id = R.id.nameInputText;
      TextInputEditText nameInputText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputText == null) {
        break missingId;
      }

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

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      AppCompatTextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new RegisterContentBinding((LinearLayout) rootView, nameInputTextLayout, nameInputText, emailInputLayout, emailEditText, passwordInputLayout, passwordEditText, countryInputLayout, countryEditText, button, signInTextView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
