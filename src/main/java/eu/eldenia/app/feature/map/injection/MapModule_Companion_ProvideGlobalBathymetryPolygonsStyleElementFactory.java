/*
 * Derives the GlobalBathymetryPolygonsStyle from a ColorScheme by delegating to
 * MapModule.Companion. The style depends on whichever scheme the provider supplies.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.colorscheme.ColorScheme;
import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryPolygonsStyle;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory implements Factory {
  private final Provider colorSchemeProvider;

  public MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory(
      Provider colorSchemeProvider) {
    this.colorSchemeProvider = colorSchemeProvider;
  }

  @Override
  public GlobalBathymetryPolygonsStyle get() {
    // The color-scheme provider is queried on each get(). ProvideColorSchemeFactory in this
    // package produces this ColorScheme type.
    return provideGlobalBathymetryPolygonsStyleElement((ColorScheme) colorSchemeProvider.get());
  }

  public static MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory create(
      Provider colorSchemeProvider) {
    return new MapModule_Companion_ProvideGlobalBathymetryPolygonsStyleElementFactory(colorSchemeProvider);
  }

  public static GlobalBathymetryPolygonsStyle provideGlobalBathymetryPolygonsStyleElement(
      ColorScheme colorScheme) {
    // A null style from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideGlobalBathymetryPolygonsStyleElement(colorScheme));
  }
}
