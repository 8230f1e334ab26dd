/*
 * Creates GadgetConnectionEffects objects from a coroutine scope and a GadgetConnectionManager.
 * Both providers are resolved in get(), scope first, and a new effects object is built on every
 * call.
 */
package app.middleware;

import gadget.GadgetConnectionManager;

@SuppressWarnings("all")
public final class SonarOverlayFactory implements dagger.internal.Factory<GadgetConnectionEffects> {
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager;

  public SonarOverlayFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager) {
    this.coroutineScope = coroutineScope;
    this.gadgetConnectionManager = gadgetConnectionManager;
  }

  /**
   * Each call yields a separate GadgetConnectionEffects. Sharing of the connection manager depends
   * on its provider.
   */
  @Override
  public GadgetConnectionEffects get() {
    return newInstance(coroutineScope.get(), gadgetConnectionManager.get());
  }

  public static SonarOverlayFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<GadgetConnectionManager> gadgetConnectionManager) {
    return new SonarOverlayFactory(coroutineScope, gadgetConnectionManager);
  }

  /**
   * Builds the effects directly from resolved values, in the constructor's argument order.
   */
  public static GadgetConnectionEffects newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      GadgetConnectionManager gadgetConnectionManager) {
    return new GadgetConnectionEffects(coroutineScope, gadgetConnectionManager);
  }
}
