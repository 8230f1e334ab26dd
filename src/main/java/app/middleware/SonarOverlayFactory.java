package app.middleware;

import gadget.GadgetConnectionManager;

/**
 * Produces GadgetConnectionEffects. Each get() reads both sources and builds a fresh instance.
 */
@SuppressWarnings("all")
public final class SonarOverlayFactory implements w7.d_2<GadgetConnectionEffects> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  public final qp.a_2<GadgetConnectionManager> gadgetConnectionManager;

  public SonarOverlayFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager) {
    this.coroutineScope = coroutineScope;
    this.gadgetConnectionManager = gadgetConnectionManager;
  }

  @Override
  public GadgetConnectionEffects get() {
    return newInstance(coroutineScope.get(), gadgetConnectionManager.get());
  }

  public static SonarOverlayFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<GadgetConnectionManager> gadgetConnectionManager) {
    return new SonarOverlayFactory(coroutineScope, gadgetConnectionManager);
  }

  /**
   * The scope comes first and the gadget connection manager second, exactly as
   * GadgetConnectionEffects takes them.
   */
  public static GadgetConnectionEffects newInstance(bt.k0_2 coroutineScope,
      GadgetConnectionManager gadgetConnectionManager) {
    return new GadgetConnectionEffects(coroutineScope, gadgetConnectionManager);
  }
}
