/*
 * Supplies the DefaultOutlineLayersStyle from MapModule.Companion with no inputs. The factory
 * itself is a single shared instance.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.styleelements.DefaultOutlineLayersStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideDefaultOutlineStyleElementFactory implements Factory {
  @Override
  public DefaultOutlineLayersStyle get() {
    return provideDefaultOutlineStyleElement();
  }

  public static MapModule_Companion_ProvideDefaultOutlineStyleElementFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DefaultOutlineLayersStyle provideDefaultOutlineStyleElement() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideDefaultOutlineStyleElement());
  }

  /**
   * The nested holder is initialized only when getInstance() is first called, so INSTANCE is
   * created once and then reused.
   */
  public static final class InstanceHolder {
    private static final MapModule_Companion_ProvideDefaultOutlineStyleElementFactory INSTANCE = new MapModule_Companion_ProvideDefaultOutlineStyleElementFactory();

    private InstanceHolder() {}

    public static MapModule_Companion_ProvideDefaultOutlineStyleElementFactory getInstance() {
      return INSTANCE;
    }
  }
}
