/*
 * Supplies the Projection that MapModule.Companion.provideProjection returns, as a Dagger Factory.
 * Both get and the static provideProjection take the same path, and create returns one shared,
 * lazily built factory instance.
 */
package eu.eldenia.app.feature.map.injection;

import com.rallevia.projections.Projection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideProjectionFactory implements Factory<Projection> {
  @Override
  public Projection get() {
    return provideProjection();
  }

  public static MapModule_Companion_ProvideProjectionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Projection provideProjection() {
    // If the module method returns null, checkNotNullFromProvides throws instead of letting null
    // reach the objects that depend on it.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideProjection());
  }

  public static final class InstanceHolder {
    private static final MapModule_Companion_ProvideProjectionFactory INSTANCE = new MapModule_Companion_ProvideProjectionFactory();

    private InstanceHolder() {
    }
  }
}
