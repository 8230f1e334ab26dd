/*
 * Supplies the DepthLabelsTextStyle from MapModule.Companion with no inputs. create() returns one
 * shared factory instance.
 */
package eu.eldenia.app.feature.map.injection;

import com.lanreren.deeper.bathymetry.styleelements.DepthLabelsTextStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_Companion_ProvideDepthLabelsMarkerTextElementFactory implements Factory {
  @Override
  public DepthLabelsTextStyle get() {
    return provideDepthLabelsMarkerTextElement();
  }

  public static MapModule_Companion_ProvideDepthLabelsMarkerTextElementFactory create() {
    return InstanceHolder.getInstance();
  }

  public static DepthLabelsTextStyle provideDepthLabelsMarkerTextElement() {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MapModule.Companion.provideDepthLabelsMarkerTextElement());
  }

  /**
   * INSTANCE is built once, when class initialization runs on the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final MapModule_Companion_ProvideDepthLabelsMarkerTextElementFactory INSTANCE = new MapModule_Companion_ProvideDepthLabelsMarkerTextElementFactory();

    private InstanceHolder() {}

    public static MapModule_Companion_ProvideDepthLabelsMarkerTextElementFactory getInstance() {
      return INSTANCE;
    }
  }
}
