/*
 * Provides an MBVectorTileDecoder from TritonModule.Companion.provideTileDecoder, which takes no
 * inputs. The factory therefore has no state, and create() hands out one shared instance. Sharing
 * the factory does not share decoders, since each get() calls the module method again.
 */
package eu.eldenia.app.feature.triton.injection;

import com.rallevia.vectortiles.MBVectorTileDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TritonModule_Companion_ProvideTileDecoderFactory implements Factory<MBVectorTileDecoder> {
  @Override
  public MBVectorTileDecoder get() {
    return provideTileDecoder();
  }

  public static TritonModule_Companion_ProvideTileDecoderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MBVectorTileDecoder provideTileDecoder() {
    return Preconditions.checkNotNullFromProvides(TritonModule.Companion.provideTileDecoder());
  }

  /**
   * Holder idiom: INSTANCE is built when this class is first initialised, on the first create()
   * call. JVM class initialisation makes that happen once, even across threads.
   */
  public static final class InstanceHolder {
    private static final TritonModule_Companion_ProvideTileDecoderFactory INSTANCE = new TritonModule_Companion_ProvideTileDecoderFactory();

    private InstanceHolder() {}
  }
}
