package standin.map;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.LineStyle;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.LineModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's lines ({@link MapStandIn}): a line keeps its geometry (its positions) and style. */
@Implements(LineModuleJNI.class)
public class ShadowLineModuleJNI {
    private static LineGeometry geometryOf(MapPosVector poses) {
        LineGeometry geometry = new LineGeometry(poses == null ? new MapPosVector() : poses);
        return MapStandIn.adopt(LineGeometry.getCPtr(geometry), geometry);
    }
    private static long create(LineGeometry geometry, LineStyle style) {
        long ptr = MapStandIn.create("Line");
        MapStandIn.put(ptr, "geometry", geometry);
        MapStandIn.put(ptr, "style", style);
        return ptr;
    }
    @Implementation protected static long new_Line__SWIG_0(long geometryPtr, LineGeometry geometry, long stylePtr, LineStyle style) {
        return create(MapStandIn.adopt(geometryPtr, geometry), style);
    }
    @Implementation protected static long new_Line__SWIG_1(long posesPtr, MapPosVector poses, long stylePtr, LineStyle style) {
        return create(geometryOf(poses), style);
    }
    @Implementation protected static long Line_getGeometry(long ptr, Line self) {
        MapStandIn.adopt(ptr, self);
        return LineGeometry.getCPtr((LineGeometry) MapStandIn.get(ptr, "geometry"));
    }
    @Implementation protected static void Line_setGeometry(long ptr, Line self, long geometryPtr, LineGeometry geometry) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "geometry", MapStandIn.adopt(geometryPtr, geometry));
    }
    @Implementation protected static long Line_getPoses(long ptr, Line self) {
        MapStandIn.adopt(ptr, self);
        LineGeometry geometry = (LineGeometry) MapStandIn.get(ptr, "geometry");
        return (geometry == null) ? 0 : ShadowLineGeometryModuleJNI.LineGeometry_getPoses(LineGeometry.getCPtr(geometry), geometry);
    }
    @Implementation protected static void Line_setPoses(long ptr, Line self, long posesPtr, MapPosVector poses) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "geometry", geometryOf(poses));
    }
    @Implementation protected static long Line_getStyle(long ptr, Line self) {
        MapStandIn.adopt(ptr, self);
        return LineStyle.getCPtr((LineStyle) MapStandIn.get(ptr, "style"));
    }
    @Implementation protected static void Line_setStyle(long ptr, Line self, long stylePtr, LineStyle style) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "style", style);
    }
    @Implementation protected static void delete_Line(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String Line_swigGetClassName(long ptr, Line self) { return MapStandIn.className(ptr, "Line"); }
    @Implementation protected static Object Line_swigGetDirectorObject(long ptr, Line self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long Line_swigGetRawPtr(long ptr, Line self) { return ptr; }
}
