/*
 * Builds WaterTrophyListViewModel for Dagger from a single DispatcherBinding. get resolves
 * observeWaterTrophiesProvider on each call and hands the value to newInstance, so every call
 * returns a new view model.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.contests2.DispatcherBinding;

public final class WaterTrophyListViewModel_Factory implements Factory<WaterTrophyListViewModel> {
  private final Provider<DispatcherBinding> observeWaterTrophiesProvider;

  public WaterTrophyListViewModel_Factory(
      Provider<DispatcherBinding> observeWaterTrophiesProvider) {
    this.observeWaterTrophiesProvider = observeWaterTrophiesProvider;
  }

  @Override
  public WaterTrophyListViewModel get() {
    return newInstance(observeWaterTrophiesProvider.get());
  }

  public static WaterTrophyListViewModel_Factory create(
      Provider<DispatcherBinding> observeWaterTrophiesProvider) {
    return new WaterTrophyListViewModel_Factory(observeWaterTrophiesProvider);
  }

  /**
   * Lets callers build the view model from a ready DispatcherBinding without going through a
   * provider.
   */
  public static WaterTrophyListViewModel newInstance(DispatcherBinding observeWaterTrophies) {
    return new WaterTrophyListViewModel(observeWaterTrophies);
  }
}
