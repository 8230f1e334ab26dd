package app.marks5;

import app.location2.ResourceProvider;

/**
 * Builds a FishingBaitMapper from a single ResourceProvider.
 */
public final class BaitFactory implements w7.d_2<FishingBaitMapper> {
  public final qp.a_2<ResourceProvider> databaseProvider;

  public BaitFactory(qp.a_2<ResourceProvider> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static BaitFactory create(qp.a_2<ResourceProvider> databaseProvider) {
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
