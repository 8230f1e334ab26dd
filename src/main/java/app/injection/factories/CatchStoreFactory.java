/*
 * Builds a CatchStore for Dagger by pulling a CoroutineScope and a SessionApi from their providers
 * and handing both to AppModuleFactory.Companion.provideCatchStore. The static create and
 * provideCatchStore let wiring code build the factory or the store without going through an
 * instance.
 */
package app.injection.factories;

import app.middleware.CatchStore;
import app.session.SessionApi;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatchStoreFactory implements Factory<CatchStore> {
  public final Provider<CoroutineScope> source1;

  public final Provider<SessionApi> source2;

  public CatchStoreFactory(Provider<CoroutineScope> source1, Provider<SessionApi> source2) {
    this.source1 = source1;
    this.source2 = source2;
  }

  @Override
  public CatchStore get() {
    return provideCatchStore(source1.get(), source2.get());
  }

  public static CatchStoreFactory create(Provider<CoroutineScope> source1,
      Provider<SessionApi> source2) {
    return new CatchStoreFactory(source1, source2);
  }

  public static CatchStore provideCatchStore(CoroutineScope source1, SessionApi source2) {
    // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
    // callers get either a non-null store or an exception.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideCatchStore(source1, source2));
  }
}
