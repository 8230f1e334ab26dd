/*
 * Builds DeveloperModeViewModel for Dagger from a single DeveloperModeModel read from
 * modelProvider.
 */
package eu.eldenia.app.feature.developermode;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperModeViewModel_Factory implements Factory {
  private final Provider modelProvider;

  public DeveloperModeViewModel_Factory(Provider modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public DeveloperModeViewModel get() {
    // Each get() makes a new view model and asks modelProvider again, so whether view models share
    // a model depends on that provider's scope.
    return newInstance((DeveloperModeModel) modelProvider.get());
  }

  public static DeveloperModeViewModel_Factory create(Provider modelProvider) {
    return new DeveloperModeViewModel_Factory(modelProvider);
  }

  public static DeveloperModeViewModel newInstance(DeveloperModeModel model) {
    return new DeveloperModeViewModel(model);
  }
}
