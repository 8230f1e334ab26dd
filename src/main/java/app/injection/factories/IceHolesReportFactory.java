/*
 * Builds the IceHolesMiddleware for Dagger from thirteen dependencies: a coroutine dispatcher and
 * scope, GPS, location, map and database sources, telephony and user settings. Providers are
 * stored at construction and resolved only inside get(), which passes their values by position to
 * AppModuleFactory.Companion.provideIceHolesReport. The static provideIceHolesReport rejects a
 * null result, and create() mirrors the constructor.
 */
package app.injection.factories;

import android.telephony.TelephonyManager;

import app.event2.SonarScale;
import app.map2.MapRenderer;
import app.middleware.IceHolesMiddleware;
import app.scan.delete.DepthSource;
import app.scan.state.ViewStateHolder;
import app.settings2.UserSettings;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import casting.LocationTracker;
import database.ScanSessionDatabaseProvider;
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper;
import gps.GpsSource;
import map.elements.MapElementFactory;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IceHolesReportFactory implements Factory<IceHolesMiddleware> {
  /**
   * The dispatcher (source1) and the scope (source11) come from separate providers, and this
   * factory never derives one from the other.
   */
  public final Provider<CoroutineDispatcher> source1;

  public final Provider<IceHolesClusteringHelper> source2;

  /**
   * MapRenderer is the type MapSettingsFactory produces from a RemoteBathymetrySource, so that
   * factory fits this slot.
   */
  public final Provider<MapRenderer> source3;

  public final Provider<DepthSource> source4;

  public final Provider<ScanSessionDatabaseProvider> source5;

  public final Provider<GpsSource> source6;

  public final Provider<SonarScale> source7;

  public final Provider<LocationTracker> source8;

  public final Provider<MapElementFactory> source9;

  public final Provider<ViewStateHolder> source10;

  public final Provider<CoroutineScope> source11;

  /**
   * TelephonyManager is an Android system service that this factory only forwards and never calls.
   */
  public final Provider<TelephonyManager> source12;

  public final Provider<UserSettings> source13;

  /**
   * Only assigns fields, so none of the thirteen providers is called until get().
   */
  public IceHolesReportFactory(Provider<CoroutineDispatcher> source1,
      Provider<IceHolesClusteringHelper> source2, Provider<MapRenderer> source3,
      Provider<DepthSource> source4, Provider<ScanSessionDatabaseProvider> source5,
      Provider<GpsSource> source6, Provider<SonarScale> source7,
      Provider<LocationTracker> source8, Provider<MapElementFactory> source9,
      Provider<ViewStateHolder> source10, Provider<CoroutineScope> source11,
      Provider<TelephonyManager> source12,
      Provider<UserSettings> source13) {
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
  }

  @Override
  public IceHolesMiddleware get() {
    // Providers are read in order from source1 to source13. If one throws, the later ones are
    // skipped and no middleware is built.
    return provideIceHolesReport(source1.get(), source2.get(), source3.get(), source4.get(), source5.get(), source6.get(), source7.get(), source8.get(), source9.get(), source10.get(), source11.get(), source12.get(), source13.get());
  }

  public static IceHolesReportFactory create(Provider<CoroutineDispatcher> source1,
      Provider<IceHolesClusteringHelper> source2, Provider<MapRenderer> source3,
      Provider<DepthSource> source4, Provider<ScanSessionDatabaseProvider> source5,
      Provider<GpsSource> source6, Provider<SonarScale> source7,
      Provider<LocationTracker> source8, Provider<MapElementFactory> source9,
      Provider<ViewStateHolder> source10, Provider<CoroutineScope> source11,
      Provider<TelephonyManager> source12,
      Provider<UserSettings> source13) {
    return new IceHolesReportFactory(source1, source2, source3, source4, source5, source6, source7, source8, source9, source10, source11, source12, source13);
  }

  /**
   * All thirteen parameter types differ, so, unlike the two CoroutineScope slots in
   * DistanceToSonarPresenterFactory, swapping two arguments in get() would not compile.
   */
  public static IceHolesMiddleware provideIceHolesReport(CoroutineDispatcher source1,
      IceHolesClusteringHelper source2, MapRenderer source3, DepthSource source4,
      ScanSessionDatabaseProvider source5, GpsSource source6, SonarScale source7,
      LocationTracker source8, MapElementFactory source9, ViewStateHolder source10,
      CoroutineScope source11, TelephonyManager source12, UserSettings source13) {
    // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
    // callers get a non-null middleware or an exception.
    return Preconditions.checkNotNullFromProvides(AppModuleFactory.Companion.provideIceHolesReport(source1, source2, source3, source4, source5, source6, source7, source8, source9, source10, source11, source12, source13));
  }
}
