/*
 * Binds the register layout: a MaterialToolbar and an included container whose views are reached
 * through a nested LayoutRegisterContainerBinding, all under a LinearLayout root. inflate builds
 * the layout and calls bind. bind finds the toolbar, then the container view, and builds the
 * nested binding from that view before wrapping everything.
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
 * The views of register.xml.
 */
public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LayoutRegisterContainerBinding registerContainer;

  private RegisterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull LayoutRegisterContainerBinding registerContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.registerContainer = registerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root. Attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.registerContainer;
      View registerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (registerContainerView == null) {
        break missingId;
      }
      // This call is outside the missingId checks, so whatever the nested bind throws passes
      // straight out of this method rather than through the message below.
      LayoutRegisterContainerBinding registerContainer = LayoutRegisterContainerBinding.bind(registerContainerView);

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new RegisterBinding((LinearLayout) rootView, toolbar, registerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
