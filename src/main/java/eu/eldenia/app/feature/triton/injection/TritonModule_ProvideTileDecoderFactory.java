/*
 * Supplies an MBVectorTileDecoder from TritonModule.Companion.provideTileDecoder, which needs no
 * inputs, so one stateless factory object is shared through a nested holder class.
 */
package eu.eldenia.app.feature.triton.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.rallevia.vectortiles.MBVectorTileDecoder;

public final class TritonModule_ProvideTileDecoderFactory implements Factory<MBVectorTileDecoder> {

    /**
     * The JVM initializes this nested class only on its first use, so INSTANCE is created once,
     * lazily, with no explicit locking.
     */
    public static final class InstanceHolder {
        private static final TritonModule_ProvideTileDecoderFactory INSTANCE = new TritonModule_ProvideTileDecoderFactory();

        private InstanceHolder() {
        }

        public static TritonModule_ProvideTileDecoderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static TritonModule_ProvideTileDecoderFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null decoder from the module makes checkNotNullFromProvides throw.
     */
    public static MBVectorTileDecoder provideTileDecoder() {
        return (MBVectorTileDecoder) Preconditions.checkNotNullFromProvides(TritonModule.Companion.provideTileDecoder());
    }

    @Override
    public MBVectorTileDecoder get() {
        return provideTileDecoder();
    }
}
