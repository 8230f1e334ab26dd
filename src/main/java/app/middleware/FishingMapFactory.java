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
 * Produces VectorMapMiddlewareFactory from twelve sources. Each get() creates a new one.
 */
@SuppressWarnings("all")
public final class FishingMapFactory implements w7.d_2<VectorMapMiddlewareFactory> {
  public final qp.a_2<bt.k0_2> coroutineScope;

  /**
   * This is a separate source from coroutineScope, and both are passed on.
   */
  public final qp.a_2<bt.i0_2> coroutineDispatcher;

  public final qp.a_2<LayerProviders> layerProviders;

  public final qp.a_2<FishingSpotStyleProvider> fishingSpotStyleProvider;

  public final qp.a_2<DronePathStyleProvider> dronePathStyleProvider;

  public final qp.a_2<BathymetryStyleSettings> bathymetryStyleSettings;

  public final qp.a_2<PolygonStyleProvider> polygonStyleProvider;

  public final qp.a_2<MapRenderer> mapRenderer;

  public final qp.a_2<DistanceCalculator> distanceCalculator;

  public final qp.a_2<ValueFormatter> valueFormatter;

  public final qp.a_2<UserSettings> userSettings;

  public final qp.a_2<DepthSampleRepository> depthSampleRepository;

  /**
   * Only stores references. No style provider, renderer or repository is obtained here.
   */
  public FishingMapFactory(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<bt.i0_2> coroutineDispatcher,
      qp.a_2<LayerProviders> layerProviders,
      qp.a_2<FishingSpotStyleProvider> fishingSpotStyleProvider,
      qp.a_2<DronePathStyleProvider> dronePathStyleProvider,
      qp.a_2<BathymetryStyleSettings> bathymetryStyleSettings,
      qp.a_2<PolygonStyleProvider> polygonStyleProvider,
      qp.a_2<MapRenderer> mapRenderer,
      qp.a_2<DistanceCalculator> distanceCalculator,
      qp.a_2<ValueFormatter> valueFormatter,
      qp.a_2<UserSettings> userSettings,
      qp.a_2<DepthSampleRepository> depthSampleRepository) {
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
   * The twelve reads happen in constructor order. Nothing is cached, so a source whose get() is
   * costly is hit on every call.
   */
  @Override
  public VectorMapMiddlewareFactory get() {
    return newInstance(coroutineScope.get(), coroutineDispatcher.get(), layerProviders.get(), fishingSpotStyleProvider.get(), dronePathStyleProvider.get(), bathymetryStyleSettings.get(), polygonStyleProvider.get(), mapRenderer.get(), distanceCalculator.get(), valueFormatter.get(), userSettings.get(), depthSampleRepository.get());
  }

  public static FishingMapFactory create(qp.a_2<bt.k0_2> coroutineScope,
      qp.a_2<bt.i0_2> coroutineDispatcher,
      qp.a_2<LayerProviders> layerProviders,
      qp.a_2<FishingSpotStyleProvider> fishingSpotStyleProvider,
      qp.a_2<DronePathStyleProvider> dronePathStyleProvider,
      qp.a_2<BathymetryStyleSettings> bathymetryStyleSettings,
      qp.a_2<PolygonStyleProvider> polygonStyleProvider, qp.a_2<MapRenderer> mapRenderer,
      qp.a_2<DistanceCalculator> distanceCalculator, qp.a_2<ValueFormatter> valueFormatter,
      qp.a_2<UserSettings> userSettings,
      qp.a_2<DepthSampleRepository> depthSampleRepository) {
    return new FishingMapFactory(coroutineScope, coroutineDispatcher, layerProviders, fishingSpotStyleProvider, dronePathStyleProvider, bathymetryStyleSettings, polygonStyleProvider, mapRenderer, distanceCalculator, valueFormatter, userSettings, depthSampleRepository);
  }

  /**
   * Arguments are forwarded by position. The four style parameters sit between layerProviders and
   * mapRenderer and must keep that order, because the constructor receives them unchanged.
   */
  public static VectorMapMiddlewareFactory newInstance(bt.k0_2 coroutineScope,
      bt.i0_2 coroutineDispatcher, LayerProviders layerProviders,
      FishingSpotStyleProvider fishingSpotStyleProvider,
      DronePathStyleProvider dronePathStyleProvider,
      BathymetryStyleSettings bathymetryStyleSettings,
      PolygonStyleProvider polygonStyleProvider, MapRenderer mapRenderer,
      DistanceCalculator distanceCalculator, ValueFormatter valueFormatter, UserSettings userSettings,
      DepthSampleRepository depthSampleRepository) {
    return new VectorMapMiddlewareFactory(coroutineScope, coroutineDispatcher, layerProviders, fishingSpotStyleProvider, dronePathStyleProvider, bathymetryStyleSettings, polygonStyleProvider, mapRenderer, distanceCalculator, valueFormatter, userSettings, depthSampleRepository);
  }
}
