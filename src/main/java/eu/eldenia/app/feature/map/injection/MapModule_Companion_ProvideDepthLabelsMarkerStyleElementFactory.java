/*
 * Supplies the DepthLabelsMarkerStyle from MapModule.Companion without inputs. create() always
 * returns the same factory object.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsMarkerStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory implements Factory {
  @Override
  public DepthLabelsMarkerStyle get() {
    return provideDepthLabelsMarkerStyleElement();
  }

  public static MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DepthLabelsMarkerStyle provideDepthLabelsMarkerStyleElement() {
    // A null style from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideDepthLabelsMarkerStyleElement());
  }

  /**
   * The JVM runs this class's initializer on the first getInstance() call, building INSTANCE once
   * for all later create() calls.
   */
  public static final class InstanceHolder {
    private static final MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory INSTANCE = new MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory();

    private InstanceHolder() {}

    public static MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory getInstance() {
      return INSTANCE;
    }
  }
}
