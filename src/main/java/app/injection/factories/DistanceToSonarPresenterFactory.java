/*
 * Assembles a MapScanViewModel from 29 dependencies, each held as a Dagger Provider and resolved
 * only when get() runs. get() reads every provider and passes the results to
 * provideDistanceToSonarPresenter, which constructs the view model. create() and the static
 * provider method let wiring code build the factory or the view model directly. Parameters are
 * matched only by position, so the constructor, create, the get() call and the provider method
 * must keep the same order.
 */
package app.injection.factories;

import app.elevation.ElevationSource;
import app.factory3.CastingRadiusMapper;
import app.factory3.UnitConverter;
import app.injection.ItemLoader;
import app.middleware.BeaconState;
import app.middleware.CatchStore;
import app.middleware.ChartFactory;
import app.middleware.DepthProfile;
import app.middleware.FeatureComponentB;
import app.middleware.FeatureComponentE;
import app.middleware.FeatureComponentH;
import app.middleware.FishCatchRecord;
import app.middleware.IceHolesMiddleware;
import app.middleware.LakeMiddlewareFactory;
import app.middleware.MapLayerDetailFactory;
import app.middleware.MapStyleFactory;
import app.middleware.NavigationMiddlewareFactory;
import app.middleware.NetworkAvailabilityMiddlewareFactory;
import app.middleware.NotificationMiddlewareFactory;
import app.middleware.ReportDetailFactory;
import app.middleware.SonarHistory;
import app.middleware.SonarOverlay;
import app.middleware.WeatherDetailFactory;
import kotlinx.coroutines.CoroutineScope;
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper;
import map.elements.MapElementFactory;
import javax.inject.Provider;
import ui.units.DistanceFormatter;
import ui.units.SpeedFormatter;
import dagger.internal.Factory;

public final class DistanceToSonarPresenterFactory implements Factory<MapScanViewModel> {
  /**
   * This is the first of two CoroutineScope providers. Because source25 has the same type,
   * swapping the two anywhere still compiles but hands each scope to the wrong MapScanViewModel
   * parameter.
   */
  public final Provider<CoroutineScope> source1;

  public final Provider<NetworkAvailabilityMiddlewareFactory> source2;

  public final Provider<WeatherDetailFactory> source3;

  /**
   * Any Provider<IceHolesMiddleware> fits here, IceHolesReportFactory included, since it
   * implements Factory<IceHolesMiddleware>.
   */
  public final Provider<IceHolesMiddleware> source4;

  public final Provider<DepthProfile> source5;

  public final Provider<SonarHistory> source6;

  public final Provider<FishCatchRecord> source7;

  public final Provider<FeatureComponentH> source8;

  public final Provider<NavigationMiddlewareFactory> source9;

  public final Provider<ChartFactory> source10;

  public final Provider<LakeMiddlewareFactory> source11;

  public final Provider<FeatureComponentB> source12;

  public final Provider<FeatureComponentE> source13;

  public final Provider<MapLayerDetailFactory> source14;

  public final Provider<ReportDetailFactory> source15;

  public final Provider<MapStyleFactory> source16;

  /**
   * CatchStoreFactory also fits this slot by type, since it implements Factory<CatchStore>.
   */
  public final Provider<CatchStore> source17;

  public final Provider<BeaconState> source18;

  public final Provider<SonarOverlay> source19;

  public final Provider<NotificationMiddlewareFactory> source20;

  /**
   * IceHolesReportFactory takes the same MapElementFactory type as its source9. Whether both
   * receive one instance depends on how that binding is scoped.
   */
  public final Provider<MapElementFactory> source21;

  public final Provider<UnitConverter> source22;

  public final Provider<ItemLoader> source23;

  public final Provider<DistanceToSonarViewStateMapper> source24;

  /**
   * This is the second CoroutineScope provider, at position 25. It differs from source1 only by
   * where it sits in the argument lists.
   */
  public final Provider<CoroutineScope> source25;

  public final Provider<SpeedFormatter> source26;

  public final Provider<ElevationSource> source27;

  public final Provider<DistanceFormatter> source28;

  public final Provider<CastingRadiusMapper> source29;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs. Null
   * providers are not checked here and would only fail with a NullPointerException inside get().
   */
  public DistanceToSonarPresenterFactory(Provider<CoroutineScope> source1,
      Provider<NetworkAvailabilityMiddlewareFactory> source2,
      Provider<WeatherDetailFactory> source3, Provider<IceHolesMiddleware> source4,
      Provider<DepthProfile> source5, Provider<SonarHistory> source6,
      Provider<FishCatchRecord> source7, Provider<FeatureComponentH> source8,
      Provider<NavigationMiddlewareFactory> source9, Provider<ChartFactory> source10,
      Provider<LakeMiddlewareFactory> source11, Provider<FeatureComponentB> source12,
      Provider<FeatureComponentE> source13, Provider<MapLayerDetailFactory> source14,
      Provider<ReportDetailFactory> source15, Provider<MapStyleFactory> source16,
      Provider<CatchStore> source17, Provider<BeaconState> source18,
      Provider<SonarOverlay> source19, Provider<NotificationMiddlewareFactory> source20,
      Provider<MapElementFactory> source21, Provider<UnitConverter> source22,
      Provider<ItemLoader> source23, Provider<DistanceToSonarViewStateMapper> source24,
      Provider<CoroutineScope> source25, Provider<SpeedFormatter> source26,
      Provider<ElevationSource> source27, Provider<DistanceFormatter> source28,
      Provider<CastingRadiusMapper> source29) {
    // Each field keeps the provider of the same index, which is what lets get() hand them on
    // purely by position.
    this.source1 = source1;
    this.source2 = source2;
    this.source3 = source3;
    this.source4 = source4;
    this.source5 = source5;
    this.source6 = source6;
    this.source7 = source7;
    this.source8 = source8;
    this.source9 = source9;
    this.source10 = source10;
    this.source11 = source11;
    this.source12 = source12;
    this.source13 = source13;
    this.source14 = source14;
    this.source15 = source15;
    this.source16 = source16;
    this.source17 = source17;
    this.source18 = source18;
    this.source19 = source19;
    this.source20 = source20;
    this.source21 = source21;
    this.source22 = source22;
    this.source23 = source23;
    this.source24 = source24;
    this.source25 = source25;
    this.source26 = source26;
    this.source27 = source27;
    this.source28 = source28;
    this.source29 = source29;
  }

  @Override
  public MapScanViewModel get() {
    // Each call resolves all 29 providers anew, from source1 to source29, because Java evaluates
    // arguments left to right. An unscoped provider therefore yields a fresh object per view
    // model. If any get() throws, the later providers are not called and no view model is created.
    return provideDistanceToSonarPresenter(source1.get(), source2.get(), source3.get(), source4.get(), source5.get(), source6.get(), source7.get(), source8.get(), source9.get(), source10.get(), source11.get(), source12.get(), source13.get(), source14.get(), source15.get(), source16.get(), source17.get(), source18.get(), source19.get(), source20.get(), source21.get(), source22.get(), source23.get(), source24.get(), source25.get(), source26.get(), source27.get(), source28.get(), source29.get());
  }

  /**
   * Static equivalent of the constructor that passes the 29 providers through in the same order.
   * It lets wiring code build the factory without naming the constructor.
   */
  public static DistanceToSonarPresenterFactory create(Provider<CoroutineScope> source1,
      Provider<NetworkAvailabilityMiddlewareFactory> source2,
      Provider<WeatherDetailFactory> source3, Provider<IceHolesMiddleware> source4,
      Provider<DepthProfile> source5, Provider<SonarHistory> source6,
      Provider<FishCatchRecord> source7, Provider<FeatureComponentH> source8,
      Provider<NavigationMiddlewareFactory> source9, Provider<ChartFactory> source10,
      Provider<LakeMiddlewareFactory> source11, Provider<FeatureComponentB> source12,
      Provider<FeatureComponentE> source13, Provider<MapLayerDetailFactory> source14,
      Provider<ReportDetailFactory> source15, Provider<MapStyleFactory> source16,
      Provider<CatchStore> source17, Provider<BeaconState> source18,
      Provider<SonarOverlay> source19, Provider<NotificationMiddlewareFactory> source20,
      Provider<MapElementFactory> source21, Provider<UnitConverter> source22,
      Provider<ItemLoader> source23, Provider<DistanceToSonarViewStateMapper> source24,
      Provider<CoroutineScope> source25, Provider<SpeedFormatter> source26,
      Provider<ElevationSource> source27, Provider<DistanceFormatter> source28,
      Provider<CastingRadiusMapper> source29) {
    return new DistanceToSonarPresenterFactory(source1, source2, source3, source4, source5, source6, source7, source8, source9, source10, source11, source12, source13, source14, source15, source16, source17, source18, source19, source20, source21, source22, source23, source24, source25, source26, source27, source28, source29);
  }

  /**
   * Can be called directly with ready-made objects, bypassing the providers. No null check is
   * applied because the result is always a newly constructed object.
   */
  public static MapScanViewModel provideDistanceToSonarPresenter(CoroutineScope source1,
      NetworkAvailabilityMiddlewareFactory source2, WeatherDetailFactory source3,
      IceHolesMiddleware source4, DepthProfile source5, SonarHistory source6,
      FishCatchRecord source7, FeatureComponentH source8,
      NavigationMiddlewareFactory source9, ChartFactory source10,
      LakeMiddlewareFactory source11, FeatureComponentB source12,
      FeatureComponentE source13, MapLayerDetailFactory source14,
      ReportDetailFactory source15, MapStyleFactory source16, CatchStore source17,
      BeaconState source18, SonarOverlay source19,
      NotificationMiddlewareFactory source20, MapElementFactory source21,
      UnitConverter source22, ItemLoader source23,
      DistanceToSonarViewStateMapper source24, CoroutineScope source25,
      SpeedFormatter source26, ElevationSource source27, DistanceFormatter source28,
      CastingRadiusMapper source29) {
    // Arguments pass straight through in order: 29 positional parameters, with the two
    // CoroutineScope values at positions 1 and 25.
    return new MapScanViewModel(source1, source2, source3, source4, source5, source6, source7, source8, source9, source10, source11, source12, source13, source14, source15, source16, source17, source18, source19, source20, source21, source22, source23, source24, source25, source26, source27, source28, source29);
  }
}
