/*
 * Supplies the bathymetry ColorScheme from MapModule.Companion with no inputs. create() hands out
 * one shared factory instance.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.colorscheme.ColorScheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideColorSchemeFactory implements Factory {
  @Override
  public ColorScheme get() {
    return provideColorScheme();
  }

  public static MapModule_Companion_ProvideColorSchemeFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * This ColorScheme type is what the global bathymetry polygons style factory takes. A null
   * result throws NullPointerException.
   */
  public static ColorScheme provideColorScheme() {
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideColorScheme());
  }

  /**
   * Class initialization creates INSTANCE once, on the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final MapModule_Companion_ProvideColorSchemeFactory INSTANCE = new MapModule_Companion_ProvideColorSchemeFactory();

    private InstanceHolder() {}

    public static MapModule_Companion_ProvideColorSchemeFactory getInstance() {
      return INSTANCE;
    }
  }
}
