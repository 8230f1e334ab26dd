/*
 * Dagger factory whose create returns one shared instance from InstanceHolder, while get and
 * newInstance build a new NetworkSpecifierFactory on each call.
 */
package wifi;

import dagger.internal.Factory;

public final class WifiSpecifierProvider implements Factory {
  @Override
  public NetworkSpecifierFactory get() {
    return newInstance();
  }

  public static WifiSpecifierProvider create() {
    return InstanceHolder.getInstance();
  }

  public static NetworkSpecifierFactory newInstance() {
    return new NetworkSpecifierFactory();
  }

  public abstract static class InstanceHolder {
    /**
     * The JVM creates INSTANCE when InstanceHolder is first used.
     */
    public static final WifiSpecifierProvider INSTANCE = new WifiSpecifierProvider();

    public static WifiSpecifierProvider getInstance() {
      return INSTANCE;
    }
  }
}
