package app.injection.factories;

import app.map2.MapRenderer;
import map.elements.DistanceCalculator;
import qp.a_2;
import w7.d_2;
import w7.g_2;

/**
 * Yields a DistanceCalculator from a MapRenderer via provideDistanceCalculator; the MapRenderer is
 * resolved on every get() and not kept.
 */
public final class SonarFilterFactory implements d_2<DistanceCalculator> {
  public final a_2<MapRenderer> source;

  public SonarFilterFactory(a_2<MapRenderer> source) {
    this.source = source;
  }

  @Override
  public DistanceCalculator get() {
    return provideSonarFilter(source.get());
  }

  public static SonarFilterFactory create(a_2<MapRenderer> source) {
    return new SonarFilterFactory(source);
  }

  public static DistanceCalculator provideSonarFilter(MapRenderer source) {
    return g_2.d(AppModuleFactory.Companion.provideDistanceCalculator(source));
  }
}
