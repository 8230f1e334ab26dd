package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsMarkerStyle;

import w7.d_2;
import w7.g_2;

/**
 * This class is stateless, so it is shared: create() never allocates and always returns the
 * InstanceHolder singleton.
 */
public final class MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory implements d_2 {
  @Override
  public DepthLabelsMarkerStyle get() {
    return provideDepthLabelsMarkerStyleElement();
  }

  public static MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DepthLabelsMarkerStyle provideDepthLabelsMarkerStyleElement() {
    return (DepthLabelsMarkerStyle) g_2.d(MapModule.Companion.provideDepthLabelsMarkerStyleElement());
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this field exactly once and thread-safely, when getInstance() is first
     * called.
     */
    private static final MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory INSTANCE = new MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory();

    private InstanceHolder() {}

    public static MapModule_Companion_ProvideDepthLabelsMarkerStyleElementFactory getInstance() {
      return INSTANCE;
    }
  }
}
