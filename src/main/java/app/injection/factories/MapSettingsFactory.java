package app.injection.factories;

import app.bathymetry.RemoteBathymetrySource;
import app.map2.MapRenderer;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Yields a MapRenderer, built by provideMapSettings from one RemoteBathymetrySource; nothing is
 * cached between get() calls.
 */
public final class MapSettingsFactory implements d_2<MapRenderer> {
  public final a_2<RemoteBathymetrySource> source;

  public MapSettingsFactory(a_2<RemoteBathymetrySource> source) {
    this.source = source;
  }

  @Override
  public MapRenderer get() {
    return provideMapSettings(source.get());
  }

  public static MapSettingsFactory create(a_2<RemoteBathymetrySource> source) {
    return new MapSettingsFactory(source);
  }

  public static MapRenderer provideMapSettings(RemoteBathymetrySource source) {
    return g_2.d(AppModuleFactory.Companion.provideMapSettings(source));
  }
}
