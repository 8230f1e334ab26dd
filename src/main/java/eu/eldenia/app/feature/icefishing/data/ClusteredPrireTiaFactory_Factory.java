package eu.eldenia.app.feature.icefishing.data;

import dagger.internal.Factory;

public final class ClusteredPrireTiaFactory_Factory
  implements Factory<ClusteredPrireTiaFactory>
{
  public static ClusteredPrireTiaFactory_Factory create()
  {
    // One shared factory, created on first access to InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static ClusteredPrireTiaFactory newInstance()
  {
    return new ClusteredPrireTiaFactory();
  }

  @Override
  public ClusteredPrireTiaFactory get()
  {
    // Each call makes a new ClusteredPrireTiaFactory, but all of them share one static id counter.
    return newInstance();
  }

  private static final class InstanceHolder
  {
    private static final ClusteredPrireTiaFactory_Factory INSTANCE = new ClusteredPrireTiaFactory_Factory();
  }
}
