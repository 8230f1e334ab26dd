/*
 * Dagger factory for DefaultItemsProvider. create returns the one shared factory from
 * InstanceHolder, while get and newInstance build a new provider on every call.
 */
package items;

import dagger.internal.Factory;

public final class ItemsProviderFactory implements Factory {
  @Override
  public DefaultItemsProvider get() {
    return newInstance();
  }

  public static ItemsProviderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DefaultItemsProvider newInstance() {
    return new DefaultItemsProvider();
  }

  public abstract static class InstanceHolder {
    public static final ItemsProviderFactory INSTANCE = new ItemsProviderFactory();

    public static ItemsProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
