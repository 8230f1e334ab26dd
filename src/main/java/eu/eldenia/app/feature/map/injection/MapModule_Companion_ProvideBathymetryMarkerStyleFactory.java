/*
 * Supplies the GlobalBathymetryMarkerStyle from MapModule.Companion, which takes no inputs.
 * create() always returns one shared factory instance.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.styleelements.GlobalBathymetryMarkerStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideBathymetryMarkerStyleFactory implements Factory {
  @Override
  public GlobalBathymetryMarkerStyle get() {
    return provideBathymetryMarkerStyle();
  }

  public static MapModule_Companion_ProvideBathymetryMarkerStyleFactory create() {
    return InstanceHolder.getInstance();
  }

  public static GlobalBathymetryMarkerStyle provideBathymetryMarkerStyle() {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideBathymetryMarkerStyle());
  }

  /**
   * The JVM initializes this nested class on the first getInstance() call, so INSTANCE is built
   * once and reused by every create().
   */
  public static final class InstanceHolder {
    private static final MapModule_Companion_ProvideBathymetryMarkerStyleFactory INSTANCE = new MapModule_Companion_ProvideBathymetryMarkerStyleFactory();

    private InstanceHolder() {}

    public static MapModule_Companion_ProvideBathymetryMarkerStyleFactory getInstance() {
      return INSTANCE;
    }
  }
}
