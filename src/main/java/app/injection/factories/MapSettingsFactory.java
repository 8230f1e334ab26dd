/*
 * Produces a MapRenderer for Dagger from a RemoteBathymetrySource, delegating construction to
 * AppModuleFactory.Companion.provideMapSettings and rejecting a null result.
 */
package app.injection.factories;

import app.bathymetry.RemoteBathymetrySource;
import app.map2.MapRenderer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapSettingsFactory implements Factory<MapRenderer> {
  public final Provider<RemoteBathymetrySource> source;

  public MapSettingsFactory(Provider<RemoteBathymetrySource> source) {
    this.source = source;
  }

  @Override
  public MapRenderer get() {
    // The bathymetry provider is resolved on each call. The resulting MapRenderer matches the
    // input types of SonarFilterFactory and IceHolesReportFactory.
    return provideMapSettings(source.get());
  }

  public static MapSettingsFactory create(Provider<RemoteBathymetrySource> source) {
    return new MapSettingsFactory(source);
  }

  public static MapRenderer provideMapSettings(RemoteBathymetrySource source) {
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideMapSettings(source));
  }
}
