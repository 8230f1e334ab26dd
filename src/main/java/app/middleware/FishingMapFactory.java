/*
 * Produces VectorMapMiddlewareFactory objects from twelve providers, covering a coroutine scope
 * and dispatcher, layer and style sources, rendering, distance, formatting, settings and depth
 * samples. The constructor and create() store the providers without calling them. Each get() call
 * resolves all twelve, once each and in field order, and hands the values to newInstance().
 * newInstance() constructs a new VectorMapMiddlewareFactory with the same positional order.
 */
package app.middleware;

import analytics.AnalyticsService;
import app.map2.MapRenderer;
import app.map3.LayerProviders;
import app.settings2.UserSettings;
import app.units2.ValueFormatter;
import map.elements.DistanceCalculator;
import mapstyle.BathymetryStyleSettings;
import mapstyle.DronePathStyleProvider;
import mapstyle.FishingSpotStyleProvider;
import mapstyle.PolygonStyleProvider;
import sonar.repository.DepthSampleRepository;

/**
 * Final, with all warnings suppressed; the only behaviour is storing providers and forwarding
 * their values.
 */
@SuppressWarnings("all")
public final class FishingMapFactory implements dagger.internal.Factory<VectorMapMiddlewareFactory> {
  /**
   * Each field is written once, in the constructor, and read only by get(). The field order is the
   * order in which providers are queried.
   */
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher;

  public final javax.inject.Provider<LayerProviders> layerProviders;

  /**
   * Style providers are resolved from their own providers, one per kind of map element, and are
   * never combined here.
   */
  public final javax.inject.Provider<FishingSpotStyleProvider> fishingSpotStyleProvider;

  public final javax.inject.Provider<DronePathStyleProvider> dronePathStyleProvider;

  public final javax.inject.Provider<BathymetryStyleSettings> bathymetryStyleSettings;

  public final javax.inject.Provider<PolygonStyleProvider> polygonStyleProvider;

  public final javax.inject.Provider<MapRenderer> mapRenderer;

  public final javax.inject.Provider<DistanceCalculator> distanceCalculator;

  public final javax.inject.Provider<ValueFormatter> valueFormatter;

  public final javax.inject.Provider<UserSettings> userSettings;

  public final javax.inject.Provider<DepthSampleRepository> depthSampleRepository;

  /**
   * Keeps the twelve providers as given, without resolving or checking them. A null provider is
   * only noticed when get() dereferences it.
   */
  public FishingMapFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher,
      javax.inject.Provider<LayerProviders> layerProviders,
      javax.inject.Provider<FishingSpotStyleProvider> fishingSpotStyleProvider,
      javax.inject.Provider<DronePathStyleProvider> dronePathStyleProvider,
      javax.inject.Provider<BathymetryStyleSettings> bathymetryStyleSettings,
      javax.inject.Provider<PolygonStyleProvider> polygonStyleProvider,
      javax.inject.Provider<MapRenderer> mapRenderer,
      javax.inject.Provider<DistanceCalculator> distanceCalculator,
      javax.inject.Provider<ValueFormatter> valueFormatter,
      javax.inject.Provider<UserSettings> userSettings,
      javax.inject.Provider<DepthSampleRepository> depthSampleRepository) {
    this.coroutineScope = coroutineScope;
    this.coroutineDispatcher = coroutineDispatcher;
    this.layerProviders = layerProviders;
    this.fishingSpotStyleProvider = fishingSpotStyleProvider;
    this.dronePathStyleProvider = dronePathStyleProvider;
    this.bathymetryStyleSettings = bathymetryStyleSettings;
    this.polygonStyleProvider = polygonStyleProvider;
    this.mapRenderer = mapRenderer;
    this.distanceCalculator = distanceCalculator;
    this.valueFormatter = valueFormatter;
    this.userSettings = userSettings;
    this.depthSampleRepository = depthSampleRepository;
  }

  /**
   * Each call yields a new VectorMapMiddlewareFactory. Sharing of the twelve dependencies across
   * calls is decided by the providers, not here.
   */
  @Override
  public VectorMapMiddlewareFactory get() {
    // Arguments are evaluated left to right, so coroutineScope is requested first and
    // depthSampleRepository last. A failing provider stops the rest and nothing is built.
    return newInstance(coroutineScope.get(), coroutineDispatcher.get(), layerProviders.get(), fishingSpotStyleProvider.get(), dronePathStyleProvider.get(), bathymetryStyleSettings.get(), polygonStyleProvider.get(), mapRenderer.get(), distanceCalculator.get(), valueFormatter.get(), userSettings.get(), depthSampleRepository.get());
  }

  /**
   * Static counterpart of the constructor that takes the same twelve providers in the same order.
   */
  public static FishingMapFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher,
      javax.inject.Provider<LayerProviders> layerProviders,
      javax.inject.Provider<FishingSpotStyleProvider> fishingSpotStyleProvider,
      javax.inject.Provider<DronePathStyleProvider> dronePathStyleProvider,
      javax.inject.Provider<BathymetryStyleSettings> bathymetryStyleSettings,
      javax.inject.Provider<PolygonStyleProvider> polygonStyleProvider, javax.inject.Provider<MapRenderer> mapRenderer,
      javax.inject.Provider<DistanceCalculator> distanceCalculator, javax.inject.Provider<ValueFormatter> valueFormatter,
      javax.inject.Provider<UserSettings> userSettings,
      javax.inject.Provider<DepthSampleRepository> depthSampleRepository) {
    return new FishingMapFactory(coroutineScope, coroutineDispatcher, layerProviders, fishingSpotStyleProvider, dronePathStyleProvider, bathymetryStyleSettings, polygonStyleProvider, mapRenderer, distanceCalculator, valueFormatter, userSettings, depthSampleRepository);
  }

  /**
   * Builds the result from resolved values for callers that do not use providers. Values are
   * matched by position only, so the parameter order must stay identical to the
   * VectorMapMiddlewareFactory constructor and to the call in get().
   */
  public static VectorMapMiddlewareFactory newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher, LayerProviders layerProviders,
      FishingSpotStyleProvider fishingSpotStyleProvider,
      DronePathStyleProvider dronePathStyleProvider,
      BathymetryStyleSettings bathymetryStyleSettings,
      PolygonStyleProvider polygonStyleProvider, MapRenderer mapRenderer,
      DistanceCalculator distanceCalculator, ValueFormatter valueFormatter, UserSettings userSettings,
      DepthSampleRepository depthSampleRepository) {
    // Always allocates a new object; no instance is kept between calls.
    return new VectorMapMiddlewareFactory(coroutineScope, coroutineDispatcher, layerProviders, fishingSpotStyleProvider, dronePathStyleProvider, bathymetryStyleSettings, polygonStyleProvider, mapRenderer, distanceCalculator, valueFormatter, userSettings, depthSampleRepository);
  }
}
