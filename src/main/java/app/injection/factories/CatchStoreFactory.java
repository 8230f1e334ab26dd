package app.injection.factories;

import app.middleware.CatchStore;
import app.session.SessionApi;
import bt.k0_2;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Yields a CatchStore from a k0_2 and a SessionApi through AppModuleFactory; both sources are
 * resolved again on every get(), and nothing is cached.
 */
public final class CatchStoreFactory implements d_2<CatchStore> {
  public final a_2<k0_2> source1;

  public final a_2<SessionApi> source2;

  public CatchStoreFactory(a_2<k0_2> source1, a_2<SessionApi> source2) {
    this.source1 = source1;
    this.source2 = source2;
  }

  @Override
  public CatchStore get() {
    return provideCatchStore(source1.get(), source2.get());
  }

  public static CatchStoreFactory create(a_2<k0_2> source1,
      a_2<SessionApi> source2) {
    return new CatchStoreFactory(source1, source2);
  }

  public static CatchStore provideCatchStore(k0_2 source1, SessionApi source2) {
    return g_2.d(AppModuleFactory.Companion.provideCatchStore(source1, source2));
  }
}
