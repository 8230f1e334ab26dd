/*
 * Inflates or binds the feature-promotions layout and exposes its fragment container and a nested
 * progress-bar binding as typed fields. Both inflate overloads end in bind. bind resolves the
 * children in a fixed order and either returns a complete holder or throws with the resource name
 * of the first missing id. The progress bar is held as its own binding object, built from the
 * child view that was found, not as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

import md.ProgressBarLayoutBinding;

public final class FeaturePromotionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerViewFeature;

  @NonNull
  public final ProgressBarLayoutBinding progressBarLayout;

  public FeaturePromotionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerViewFeature,
      @NonNull ProgressBarLayoutBinding progressBarLayout) {
    this.rootView = rootView;
    this.fragmentContainerViewFeature = fragmentContainerViewFeature;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturePromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters and attachToRoot false, so it returns the
   * inflated layout root rather than parent; bind depends on that root. When attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static FeaturePromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feature_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturePromotionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_container_view_feature;
      FragmentContainerView fragmentContainerViewFeature = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewFeature == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // Only reached once the progress-bar view was found, so the nested binding is always built
      // from a non-null view.
      ProgressBarLayoutBinding binding_progressBarLayout = ProgressBarLayoutBinding.bind(progressBarLayout);

      return new FeaturePromotionsBinding((ConstraintLayout) rootView,
          fragmentContainerViewFeature, binding_progressBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
