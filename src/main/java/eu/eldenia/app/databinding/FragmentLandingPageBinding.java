/*
 * Holds the eleven views of fragment_landing_page.xml, found once so that code can reach them as
 * fields. inflate builds the layout and passes its root to bind. bind checks eleven ids, from
 * content down to guestButton, each with findChildViewById. It either throws, naming the first
 * absent one, or passes all of them with the root, cast to FrameLayout, to the private
 * constructor. The order of the checks only decides which id an error reports when several are
 * absent.
 */
package eu.eldenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

/**
 * The views of fragment_landing_page.xml.
 */
public final class FragmentLandingPageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as FrameLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView languageSelectionBtn;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FrameLayout minHeightContainer;

  @NonNull
  public final AppCompatImageView slideImageOut;

  @NonNull
  public final AppCompatImageView slideImageIn;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton guestButton;

  /**
   * The constructor is private, so the only way to get an instance is bind, and bind passes in
   * only views it has checked are not null.
   */
  private FragmentLandingPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content,
      @NonNull AppCompatTextView languageSelectionBtn,
      @NonNull AppCompatImageView closeButton,
      @NonNull FrameLayout minHeightContainer,
      @NonNull AppCompatImageView slideImageOut,
      @NonNull AppCompatImageView slideImageIn,
      @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout,
      @NonNull MaterialButton loginButton,
      @NonNull MaterialButton registerButton,
      @NonNull MaterialButton guestButton) {
    this.rootView = rootView;
    this.content = content;
    this.languageSelectionBtn = languageSelectionBtn;
    this.closeButton = closeButton;
    this.minHeightContainer = minHeightContainer;
    this.slideImageOut = slideImageOut;
    this.slideImageIn = slideImageIn;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.guestButton = guestButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching is done by
    // addView below. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, and a null result breaks out of this block with id equal to
    // the missing view's id. For example, if tabLayout is absent, id is R.id.tabLayout and the
    // seven views found before it are dropped.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.languageSelectionBtn;
      AppCompatTextView languageSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectionBtn == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.minHeightContainer;
      FrameLayout minHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (minHeightContainer == null) {
        break missingId;
      }

      id = R.id.slideImageOut;
      AppCompatImageView slideImageOut = ViewBindings.findChildViewById(rootView, id);
      if (slideImageOut == null) {
        break missingId;
      }

      id = R.id.slideImageIn;
      AppCompatImageView slideImageIn = ViewBindings.findChildViewById(rootView, id);
      if (slideImageIn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.guestButton;
      MaterialButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind was given a root of another
      // type.
      return new FragmentLandingPageBinding((FrameLayout) rootView, content, languageSelectionBtn, closeButton, minHeightContainer, slideImageOut, slideImageIn, viewPager, tabLayout, loginButton, registerButton, guestButton);
    }
    // getResourceName turns the int id into its package:type/name form for the message. If these
    // resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
