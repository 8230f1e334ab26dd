/*
 * Supplies the default global-bathymetry polygons style through a Dagger factory that needs no
 * inputs. Callers share one factory obtained through create(), and every get() or static call asks
 * MapModule.Companion for the style and rejects a null result.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.styleelements.DefaultGlobalBathymetryPolygonsStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideDefaultPolygonsStyleElementFactory implements Factory<DefaultGlobalBathymetryPolygonsStyle> {
  @Override
  public DefaultGlobalBathymetryPolygonsStyle get() {
    return provideDefaultPolygonsStyleElement();
  }

  public static MapModule_Companion_ProvideDefaultPolygonsStyleElementFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultGlobalBathymetryPolygonsStyle provideDefaultPolygonsStyleElement() {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideDefaultPolygonsStyleElement());
  }

  /**
   * The holder defers building the shared factory until create() first touches it, and JVM class
   * initialization makes that first construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final MapModule_Companion_ProvideDefaultPolygonsStyleElementFactory INSTANCE = new MapModule_Companion_ProvideDefaultPolygonsStyleElementFactory();
  }
}
