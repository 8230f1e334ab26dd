/*
 * Creates a LakeCardMoonPhaseMapper for Dagger by pulling a ResourceProvider from its provider and
 * passing it to the mapper's constructor.
 */
package eu.eldenia.app.feature.weather.forecast;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LakeCardMoonPhaseMapper_Factory implements Factory<LakeCardMoonPhaseMapper> {
  private final Provider<ResourceProvider> resourceProvider;

  public LakeCardMoonPhaseMapper_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LakeCardMoonPhaseMapper get() {
    return newInstance(resourceProvider.get());
  }

  public static LakeCardMoonPhaseMapper_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new LakeCardMoonPhaseMapper_Factory(resourceProvider);
  }

  /**
   * Calls the constructor directly, so no null check is needed, and each call yields a new mapper.
   */
  public static LakeCardMoonPhaseMapper newInstance(ResourceProvider resourceProvider) {
    return new LakeCardMoonPhaseMapper(resourceProvider);
  }
}
