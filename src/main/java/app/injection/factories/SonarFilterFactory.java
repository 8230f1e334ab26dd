/*
 * Builds a DistanceCalculator for Dagger from a MapRenderer by calling
 * AppModuleFactory.Companion.provideDistanceCalculator, resolving the renderer only when get()
 * runs.
 */
package app.injection.factories;

import app.map2.MapRenderer;
import map.elements.DistanceCalculator;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SonarFilterFactory implements Factory<DistanceCalculator> {
  public final Provider<MapRenderer> source;

  public SonarFilterFactory(Provider<MapRenderer> source) {
    this.source = source;
  }

  @Override
  public DistanceCalculator get() {
    return provideSonarFilter(source.get());
  }

  public static SonarFilterFactory create(Provider<MapRenderer> source) {
    return new SonarFilterFactory(source);
  }

  public static DistanceCalculator provideSonarFilter(MapRenderer source) {
    // A null calculator from the companion becomes a NullPointerException here. The MapRenderer
    // produced by MapSettingsFactory fits this factory's input.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideDistanceCalculator(source));
  }
}
