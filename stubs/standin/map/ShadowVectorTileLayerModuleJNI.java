/*
 * Setters store their arguments in MapStandIn under the layer's handle, and the decoder and
 * listener getters turn the stored objects back into pointers with getCPtr, so no native layer
 * exists behind the handle.
 */
package standin.map;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.layers.VectorTileEventListener;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.layers.VectorTileLayerModuleJNI;
import com.rallevia.vectortiles.VectorTileDecoder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's vector tile layers ({@link MapStandIn}): a layer keeps its data
 * source, decoder, building render order and tile click listener. No tile is loaded or drawn.
 */
@Implements(VectorTileLayerModuleJNI.class)
public class ShadowVectorTileLayerModuleJNI {
    @Implementation protected static long new_VectorTileLayer(long dataSourcePtr, TileDataSource dataSource, long decoderPtr, VectorTileDecoder decoder) {
        long ptr = MapStandIn.create("VectorTileLayer");
        MapStandIn.put(ptr, "dataSource", dataSource);
        MapStandIn.put(ptr, "decoder", MapStandIn.adopt(decoderPtr, decoder));
        return ptr;
    }
    @Implementation protected static long VectorTileLayer_getTileDecoder(long ptr, VectorTileLayer self) {
        return VectorTileDecoder.getCPtr((VectorTileDecoder) MapStandIn.get(ptr, "decoder"));
    }
    @Implementation protected static int VectorTileLayer_getBuildingRenderOrder(long ptr, VectorTileLayer self) { return MapStandIn.enumValue(ptr, "buildingRenderOrder"); }
    @Implementation protected static void VectorTileLayer_setBuildingRenderOrder(long ptr, VectorTileLayer self, int order) { MapStandIn.put(ptr, "buildingRenderOrder", order); }
    @Implementation protected static long VectorTileLayer_getVectorTileEventListener(long ptr, VectorTileLayer self) {
        return VectorTileEventListener.getCPtr((VectorTileEventListener) MapStandIn.get(ptr, "listener"));
    }
    @Implementation protected static void VectorTileLayer_setVectorTileEventListener(long ptr, VectorTileLayer self, long listenerPtr, VectorTileEventListener listener) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "listener", listener);
    }
    @Implementation protected static void delete_VectorTileLayer(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String VectorTileLayer_swigGetClassName(long ptr, VectorTileLayer self) { return MapStandIn.className(ptr, "VectorTileLayer"); }
    @Implementation protected static Object VectorTileLayer_swigGetDirectorObject(long ptr, VectorTileLayer self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long VectorTileLayer_swigGetRawPtr(long ptr, VectorTileLayer self) { return ptr; }
}
