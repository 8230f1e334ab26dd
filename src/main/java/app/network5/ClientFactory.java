package app.network5;

import app.ble.GadgetConnectionManager;
import qp.a_2;
import w7.d_2;

/**
 * Each get() builds a new BaitStateMapper around the GadgetConnectionManager fetched for that
 * call.
 */
public final class ClientFactory implements d_2<BaitStateMapper> {
  public final a_2<GadgetConnectionManager> bLEScanServiceProvider;

  public ClientFactory(a_2<GadgetConnectionManager> bLEScanServiceProvider) {
    this.bLEScanServiceProvider = bLEScanServiceProvider;
  }

  public static ClientFactory create(
      a_2<GadgetConnectionManager> bLEScanServiceProvider) {
    return new ClientFactory(bLEScanServiceProvider);
  }

  public static BaitStateMapper newInstance(GadgetConnectionManager bLEScanService) {
    return new BaitStateMapper(bLEScanService);
  }

  /**
   * Nothing is cached, so two calls never return the same mapper.
   */
  @Override
  public BaitStateMapper get() {
    return newInstance(bLEScanServiceProvider.get());
  }
}
