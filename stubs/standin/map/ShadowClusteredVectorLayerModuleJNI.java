package standin.map;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.ClusterElementBuilder;
import com.rallevia.layers.ClusteredVectorLayer;
import com.rallevia.layers.ClusteredVectorLayerModuleJNI;
import com.rallevia.vectorelements.VectorElement;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's clustered vector layers ({@link MapStandIn}): a layer keeps its
 * data source (read as a vector layer's), its cluster builder and its cluster settings. Nothing
 * is drawn, so no cluster is formed or expanded.
 */
@Implements(ClusteredVectorLayerModuleJNI.class)
public class ShadowClusteredVectorLayerModuleJNI {
    @Implementation protected static long new_ClusteredVectorLayer(long dataSourcePtr, LocalVectorDataSource dataSource, long builderPtr, ClusterElementBuilder builder) {
        long ptr = MapStandIn.create("ClusteredVectorLayer");
        MapStandIn.put(ptr, "dataSource", dataSource);
        MapStandIn.put(ptr, "clusterElementBuilder", builder);
        return ptr;
    }
    @Implementation protected static long ClusteredVectorLayer_getClusterElementBuilder(long ptr, ClusteredVectorLayer self) {
        return ClusterElementBuilder.getCPtr((ClusterElementBuilder) MapStandIn.get(ptr, "clusterElementBuilder"));
    }
    @Implementation protected static float ClusteredVectorLayer_getMaximumClusterZoom(long ptr, ClusteredVectorLayer self) { return MapStandIn.number(ptr, "maximumClusterZoom"); }
    @Implementation protected static void ClusteredVectorLayer_setMaximumClusterZoom(long ptr, ClusteredVectorLayer self, float zoom) { MapStandIn.put(ptr, "maximumClusterZoom", zoom); }
    @Implementation protected static float ClusteredVectorLayer_getMinimumClusterDistance(long ptr, ClusteredVectorLayer self) { return MapStandIn.number(ptr, "minimumClusterDistance"); }
    @Implementation protected static void ClusteredVectorLayer_setMinimumClusterDistance(long ptr, ClusteredVectorLayer self, float distance) { MapStandIn.put(ptr, "minimumClusterDistance", distance); }
    @Implementation protected static boolean ClusteredVectorLayer_isAnimatedClusters(long ptr, ClusteredVectorLayer self) { return Boolean.TRUE.equals(MapStandIn.get(ptr, "animatedClusters")); }
    @Implementation protected static void ClusteredVectorLayer_setAnimatedClusters(long ptr, ClusteredVectorLayer self, boolean animated) { MapStandIn.put(ptr, "animatedClusters", animated); }
    /**
     * Always false here, since no cluster is formed; the engine's layer expands the given cluster
     * and reports whether it did.
     */
    @Implementation protected static boolean ClusteredVectorLayer_expandCluster(long ptr, ClusteredVectorLayer self, long clusterPtr, VectorElement cluster, float px) { return false; }
    /**
     * An empty body here: nothing is clustered or drawn to redraw.
     */
    @Implementation protected static void ClusteredVectorLayer_refresh(long ptr, ClusteredVectorLayer self) {}
    @Implementation protected static void delete_ClusteredVectorLayer(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String ClusteredVectorLayer_swigGetClassName(long ptr, ClusteredVectorLayer self) { return MapStandIn.className(ptr, "ClusteredVectorLayer"); }
    @Implementation protected static Object ClusteredVectorLayer_swigGetDirectorObject(long ptr, ClusteredVectorLayer self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long ClusteredVectorLayer_swigGetRawPtr(long ptr, ClusteredVectorLayer self) { return ptr; }
    @Implementation protected static long ClusteredVectorLayer_SWIGSmartPtrUpcast(long ptr) { return ptr; }
}
