/*
 * Dagger factory that creates a FishingBaitMapper from a resource provider. Each get call fetches
 * one ResourceProvider and builds a new mapper.
 */
package app.marks5;

import app.location2.ResourceProvider;

public final class BaitFactory implements dagger.internal.Factory<FishingBaitMapper> {
  public final javax.inject.Provider<ResourceProvider> resourceProvider;

  public BaitFactory(javax.inject.Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static BaitFactory create(javax.inject.Provider<ResourceProvider> resourceProvider) {
    return new BaitFactory(resourceProvider);
  }

  /**
   * Direct construction path for callers that already hold a ResourceProvider.
   */
  public static FishingBaitMapper newInstance(ResourceProvider resourceProvider) {
    return new FishingBaitMapper(resourceProvider);
  }

  @Override
  public FishingBaitMapper get() {
    return newInstance(resourceProvider.get());
  }
}
