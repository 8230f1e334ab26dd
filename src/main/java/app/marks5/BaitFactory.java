package app.marks5;

import app.location2.ResourceProvider;

/**
 * Builds a FishingBaitMapper from a single ResourceProvider.
 */
public final class BaitFactory implements dagger.internal.Factory<FishingBaitMapper> {
  public final javax.inject.Provider<ResourceProvider> databaseProvider;

  public BaitFactory(javax.inject.Provider<ResourceProvider> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static BaitFactory create(javax.inject.Provider<ResourceProvider> databaseProvider) {
    return new BaitFactory(databaseProvider);
  }

  public static FishingBaitMapper newInstance(ResourceProvider database) {
    return new FishingBaitMapper(database);
  }

  /**
   * Each call reads the provider and constructs a new mapper.
   */
  @Override
  public FishingBaitMapper get() {
    return newInstance(databaseProvider.get());
  }
}
