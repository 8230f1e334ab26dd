/*
 * Maps concrete implementations onto the types callers depend on: the promotion view model onto
 * ViewModel, and each interactor implementation onto its interface. Every method is abstract,
 * takes one implementation and returns it as its supertype, so nothing here builds objects.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.di;

import androidx.lifecycle.ViewModel;

import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.EnableDistanceToSonarSettingInteractor;
import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.EnableDistanceToSonarSettingInteractorImpl;
import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.SetDistanceToSonarPromotionVersionInteractor;
import eu.eldenia.app.feature.promotions.distancetosonar.domain.interactors.SetDistanceToSonarPromotionVersionInteractorImpl;
import eu.eldenia.app.feature.promotions.distancetosonar.presentation.DistanceToSonarPromotionViewModel;

/**
 * Feature Module Dagger wiring that concerns Promotion feature and its functionalities.
 */
public abstract class DistanceToSonarPromotionModule {

  /**
   * Exposes the promotion view model under the general ViewModel type.
   */
  public abstract ViewModel bindViewModel(DistanceToSonarPromotionViewModel viewModel);

  /**
   * Lets callers of SetDistanceToSonarPromotionVersionInteractor receive the implementation that
   * stores the app version.
   */
  public abstract SetDistanceToSonarPromotionVersionInteractor binSetDistanceToSonarPromotionVersion(SetDistanceToSonarPromotionVersionInteractorImpl setDistanceToSonarPromotionVersionInteractorImpl);

  /**
   * Lets callers of EnableDistanceToSonarSettingInteractor receive the implementation that
   * switches the setting on.
   */
  public abstract EnableDistanceToSonarSettingInteractor binEnableDistanceToSonarSettingInteractor(EnableDistanceToSonarSettingInteractorImpl enableDistanceToSonarSettingInteractorImpl);

}
