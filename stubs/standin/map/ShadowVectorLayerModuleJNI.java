/*
 * Layer state sits in MapStandIn entries under the handle that new_VectorLayer returns, and each
 * getter reads those entries back.
 */
package standin.map;

import com.rallevia.datasources.VectorDataSource;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.layers.VectorLayerModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's vector layers ({@link MapStandIn}): a layer keeps its data source
 * and click listener (its visibility and opacity stand in Java, in Layer). Nothing is drawn.
 */
@Implements(VectorLayerModuleJNI.class)
public class ShadowVectorLayerModuleJNI {
    @Implementation protected static long new_VectorLayer(long dataSourcePtr, VectorDataSource dataSource) {
        long ptr = MapStandIn.create("VectorLayer");
        MapStandIn.put(ptr, "dataSource", dataSource);
        return ptr;
    }
    @Implementation protected static long VectorLayer_getDataSource(long ptr, VectorLayer self) {
        MapStandIn.adopt(ptr, self);
        return VectorDataSource.getCPtr((VectorDataSource) MapStandIn.get(ptr, "dataSource"));
    }
    @Implementation protected static long VectorLayer_getVectorElementEventListener(long ptr, VectorLayer self) {
        return VectorElementEventListener.getCPtr((VectorElementEventListener) MapStandIn.get(ptr, "listener"));
    }
    @Implementation protected static void VectorLayer_setVectorElementEventListener(long ptr, VectorLayer self, long listenerPtr, VectorElementEventListener listener) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "listener", listener);
    }
    @Implementation protected static boolean VectorLayer_isZBuffering(long ptr, VectorLayer self) { return Boolean.TRUE.equals(MapStandIn.get(ptr, "zBuffering")); }
    @Implementation protected static void VectorLayer_setZBuffering(long ptr, VectorLayer self, boolean enabled) { MapStandIn.put(ptr, "zBuffering", enabled); }
    /**
     * Always false in this stub, whereas the native layer reports whether its data is still being
     * updated.
     */
    @Implementation protected static boolean VectorLayer_isUpdateInProgress(long ptr, VectorLayer self) { return false; }
    @Implementation protected static void delete_VectorLayer(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String VectorLayer_swigGetClassName(long ptr, VectorLayer self) { return MapStandIn.className(ptr, "VectorLayer"); }
    @Implementation protected static Object VectorLayer_swigGetDirectorObject(long ptr, VectorLayer self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long VectorLayer_swigGetRawPtr(long ptr, VectorLayer self) { return ptr; }
    @Implementation protected static long VectorLayer_SWIGSmartPtrUpcast(long ptr) { return ptr; }
}
