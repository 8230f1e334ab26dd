package standin.map;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.geometry.PointGeometryModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's point geometries ({@link MapStandIn}): a copy of the position that they are built at. */
@Implements(PointGeometryModuleJNI.class)
public class ShadowPointGeometryModuleJNI {
    @Implementation protected static long new_PointGeometry(long posPtr, MapPos pos) {
        long ptr = MapStandIn.create("PointGeometry");
        MapStandIn.put(ptr, "pos", MapStandIn.copy(pos));
        return ptr;
    }
    @Implementation protected static long PointGeometry_getPos(long ptr, PointGeometry self) {
        MapStandIn.adopt(ptr, self);
        return MapPos.getCPtr((MapPos) MapStandIn.get(ptr, "pos"));
    }
    @Implementation protected static long PointGeometry_getCenterPos(long ptr, PointGeometry self) {
        return PointGeometry_getPos(ptr, self);
    }
    @Implementation protected static void delete_PointGeometry(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String PointGeometry_swigGetClassName(long ptr, PointGeometry self) { return MapStandIn.className(ptr, "PointGeometry"); }
    @Implementation protected static Object PointGeometry_swigGetDirectorObject(long ptr, PointGeometry self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long PointGeometry_swigGetRawPtr(long ptr, PointGeometry self) { return ptr; }
}
