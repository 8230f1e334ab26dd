package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.colorscheme.ColorScheme;
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryPolygonsStyle;

import qp.a_2;

import w7.d_2;
import w7.g_2;

/**
 * The colour scheme is fetched from colorSchemeProvider again on every get() call. It must be a
 * ColorScheme, or the cast throws ClassCastException.
 */
public final class MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory implements d_2 {
  private final a_2 colorSchemeProvider;

  public MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory(
      a_2 colorSchemeProvider) {
    this.colorSchemeProvider = colorSchemeProvider;
  }

  @Override
  public GlobalBathymetryPolygonsStyle get() {
    return provideGlobalBathymetryPolygonsStyleElement((ColorScheme) colorSchemeProvider.get());
  }

  public static MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory create(
      a_2 colorSchemeProvider) {
    return new MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory(colorSchemeProvider);
  }

  /**
   * This static entry point takes the ColorScheme directly, so callers that already hold one skip
   * the stored provider.
   */
  public static GlobalBathymetryPolygonsStyle provideGlobalBathymetryPolygonsStyleElement(
      ColorScheme colorScheme) {
    return (GlobalBathymetryPolygonsStyle) g_2.d(MapModule.Companion.provideGlobalBathymetryPolygonsStyleElement(colorScheme));
  }
}
