/*
 * Dagger factory for BaitStateMapper. The stored GadgetConnectionManager provider is read on each
 * get(), and its value is passed to newInstance, which constructs a new mapper.
 */
package app.network5;

import gadget.GadgetConnectionManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ClientFactory implements Factory<BaitStateMapper> {
  /**
   * Supplies the GadgetConnectionManager, named bLEScanService in newInstance.
   */
  public final Provider<GadgetConnectionManager> bLEScanServiceProvider;

  public ClientFactory(Provider<GadgetConnectionManager> bLEScanServiceProvider) {
    this.bLEScanServiceProvider = bLEScanServiceProvider;
  }

  public static ClientFactory create(
      Provider<GadgetConnectionManager> bLEScanServiceProvider) {
    return new ClientFactory(bLEScanServiceProvider);
  }

  public static BaitStateMapper newInstance(GadgetConnectionManager bLEScanService) {
    return new BaitStateMapper(bLEScanService);
  }

  @Override
  public BaitStateMapper get() {
    return newInstance(bLEScanServiceProvider.get());
  }
}
