package standin.map;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.geometry.LineGeometryModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's line geometries ({@link MapStandIn}): a copy of the positions that they are built from. */
@Implements(LineGeometryModuleJNI.class)
public class ShadowLineGeometryModuleJNI {
    @Implementation protected static long new_LineGeometry(long posesPtr, MapPosVector poses) {
        long ptr = MapStandIn.create("LineGeometry");
        MapStandIn.put(ptr, "poses", new MapPosVector(MapPosVector.getCPtr(poses), false));
        return ptr;
    }
    @Implementation protected static long LineGeometry_getPoses(long ptr, LineGeometry self) {
        MapStandIn.adopt(ptr, self);
        return MapPosVector.getCPtr((MapPosVector) MapStandIn.get(ptr, "poses"));
    }
    /** The middle of the bounds of its positions. */
    @Implementation protected static long LineGeometry_getCenterPos(long ptr, LineGeometry self) {
        MapStandIn.adopt(ptr, self);
        MapPos center = self.getBounds().getCenter();
        MapStandIn.put(ptr, "center", center);
        return MapPos.getCPtr(center);
    }
    @Implementation protected static void delete_LineGeometry(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String LineGeometry_swigGetClassName(long ptr, LineGeometry self) { return MapStandIn.className(ptr, "LineGeometry"); }
    @Implementation protected static Object LineGeometry_swigGetDirectorObject(long ptr, LineGeometry self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long LineGeometry_swigGetRawPtr(long ptr, LineGeometry self) { return ptr; }
}
