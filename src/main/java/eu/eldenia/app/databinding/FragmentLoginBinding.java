/*
 * Binds fragment_login.xml, whose root is a LinearLayout holding a toolbar and a login container
 * that is bound on its own. bind finds the toolbar, then finds the container as a plain View and
 * binds it with LayoutLoginContainerBinding. The nested layout's views are therefore reached
 * through loginContainer, not directly from this binding.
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
 * The views of fragment_login.xml.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This field is a binding of its own, not a view. Its root is the view found under
   * R.id.loginContainer.
   */
  @NonNull
  public final LayoutLoginContainerBinding loginContainer;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull LayoutLoginContainerBinding loginContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loginContainer = loginContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      // Looked up as a View, since only the nested binding gives the container a type. A null here
      // breaks out with id set to R.id.loginContainer.
      View loginContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loginContainerView == null) {
        break missingId;
      }
      // Runs only after the container view is found, so the nested bind always receives a non-null
      // view.
      LayoutLoginContainerBinding loginContainer = LayoutLoginContainerBinding.bind(loginContainerView);

      return new FragmentLoginBinding((LinearLayout) rootView, toolbar, loginContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
