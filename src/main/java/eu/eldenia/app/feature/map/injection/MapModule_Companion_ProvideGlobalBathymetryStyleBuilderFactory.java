/*
 * Assembles the global-bathymetry StyleBuilder from five style elements through a Dagger factory.
 * create() or the constructor stores one Provider per element. get() pulls a value from each
 * provider and passes them, in the companion method's parameter order, to the static provide
 * method. That method delegates to MapModule.Companion and rejects a null result. Nothing is
 * cached here, so each get() calls the companion again, and whether the returned builder is shared
 * is decided by the companion and by what the providers hand back.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.StyleBuilder;
import com.lanreren.deeper.bathymetry.styleelements.DefaultGlobalBathymetryPolygonsStyle;
import com.lanreren.deeper.bathymetry.styleelements.DefaultOutlineLayersStyle;
import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsMarkerStyle;
import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsTextStyle;
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryMarkerStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_Companion_ProvideGlobalBathymetryStyleBuilderFactory implements Factory<StyleBuilder> {
  /**
   * Providers are held instead of values, so each style element is resolved only when get() runs,
   * not when the factory is wired up.
   */
  private final Provider<DefaultOutlineLayersStyle> defaultOutlineLayersStyleProvider;

  private final Provider<DepthLabelsTextStyle> depthLabelsTextStyleProvider;

  private final Provider<DepthLabelsMarkerStyle> depthLabelsMarkerStyleProvider;

  private final Provider<GlobalBathymetryMarkerStyle> globalBathymetryMarkerStyleProvider;

  private final Provider<DefaultGlobalBathymetryPolygonsStyle> defaultGlobalBathymetryPolygonsStyleProvider;

  public MapModule_Companion_ProvideGlobalBathymetryStyleBuilderFactory(
      Provider<DefaultOutlineLayersStyle> defaultOutlineLayersStyleProvider,
      Provider<DepthLabelsTextStyle> depthLabelsTextStyleProvider,
      Provider<DepthLabelsMarkerStyle> depthLabelsMarkerStyleProvider,
      Provider<GlobalBathymetryMarkerStyle> globalBathymetryMarkerStyleProvider,
      Provider<DefaultGlobalBathymetryPolygonsStyle> defaultGlobalBathymetryPolygonsStyleProvider) {
    this.defaultOutlineLayersStyleProvider = defaultOutlineLayersStyleProvider;
    this.depthLabelsTextStyleProvider = depthLabelsTextStyleProvider;
    this.depthLabelsMarkerStyleProvider = depthLabelsMarkerStyleProvider;
    this.globalBathymetryMarkerStyleProvider = globalBathymetryMarkerStyleProvider;
    this.defaultGlobalBathymetryPolygonsStyleProvider = defaultGlobalBathymetryPolygonsStyleProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in a fixed order on
   * every invocation: outline layers, label text, label markers, bathymetry markers, then
   * polygons. A provider that throws stops the build before the companion is reached.
   */
  @Override
  public StyleBuilder get() {
    return provideGlobalBathymetryStyleBuilder(defaultOutlineLayersStyleProvider.get(), depthLabelsTextStyleProvider.get(), depthLabelsMarkerStyleProvider.get(), globalBathymetryMarkerStyleProvider.get(), defaultGlobalBathymetryPolygonsStyleProvider.get());
  }

  /**
   * Returns a new factory on each call, because each call wraps its own set of providers and so no
   * single instance can be shared.
   */
  public static MapModule_Companion_ProvideGlobalBathymetryStyleBuilderFactory create(
      Provider<DefaultOutlineLayersStyle> defaultOutlineLayersStyleProvider,
      Provider<DepthLabelsTextStyle> depthLabelsTextStyleProvider,
      Provider<DepthLabelsMarkerStyle> depthLabelsMarkerStyleProvider,
      Provider<GlobalBathymetryMarkerStyle> globalBathymetryMarkerStyleProvider,
      Provider<DefaultGlobalBathymetryPolygonsStyle> defaultGlobalBathymetryPolygonsStyleProvider) {
    return new MapModule_Companion_ProvideGlobalBathymetryStyleBuilderFactory(defaultOutlineLayersStyleProvider, depthLabelsTextStyleProvider, depthLabelsMarkerStyleProvider, globalBathymetryMarkerStyleProvider, defaultGlobalBathymetryPolygonsStyleProvider);
  }

  /**
   * Static entry point for callers that already hold the five style elements. The companion's
   * result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static StyleBuilder provideGlobalBathymetryStyleBuilder(
      DefaultOutlineLayersStyle defaultOutlineLayersStyle,
      DepthLabelsTextStyle depthLabelsTextStyle, DepthLabelsMarkerStyle depthLabelsMarkerStyle,
      GlobalBathymetryMarkerStyle globalBathymetryMarkerStyle,
      DefaultGlobalBathymetryPolygonsStyle defaultGlobalBathymetryPolygonsStyle) {
    // If MapModule.Companion returns null, checkNotNullFromProvides throws a NullPointerException
    // here instead of letting null reach whoever injects the StyleBuilder.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideGlobalBathymetryStyleBuilder(defaultOutlineLayersStyle, depthLabelsTextStyle, depthLabelsMarkerStyle, globalBathymetryMarkerStyle, defaultGlobalBathymetryPolygonsStyle));
  }
}
