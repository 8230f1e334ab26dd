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

  @NonNull
  public final SocialButtonsBinding k;

  @NonNull
  public final TextInputLayout d;

  @NonNull
  public final TextInputEditText c;

  @NonNull
  public final TextInputLayout j;

  @NonNull
  public final TextInputEditText i;

  @NonNull
  public final MaterialButton b;

  @NonNull
  public final MaterialButton e;

  private DeleteAccountContentBinding(@NonNull LinearLayout rootView,
      @NonNull SocialButtonsBinding k,
      @NonNull TextInputLayout d,
      @NonNull TextInputEditText c,
      @NonNull TextInputLayout j,
      @NonNull TextInputEditText i,
      @NonNull MaterialButton b,
      @NonNull MaterialButton e) {
    this.rootView = rootView;
    this.k = k;
    this.d = d;
    this.c = c;
    this.j = j;
    this.i = i;
    this.b = b;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.delete_account_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteAccountSocialButtons;
      View kView = ViewBindings.findChildViewById(rootView, id);
      if (kView == null) {
        break missingId;
      }
      SocialButtonsBinding k = SocialButtonsBinding.bind(kView);

      id = R.id.deleteAccountEmailLayout;
      TextInputLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.deleteAccountEmailEditText;
      TextInputEditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.deleteAccountPasswordLayout;
      TextInputLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.deleteAccountPasswordEditText;
      TextInputEditText i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.deleteAccountLoginButton;
      MaterialButton b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.deleteAccountForgotPasswordButton;
      MaterialButton e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new DeleteAccountContentBinding((LinearLayout) rootView, k, d, c, j, i, b, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
