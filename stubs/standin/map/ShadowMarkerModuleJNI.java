package standin.map;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.vectorelements.Billboard;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.MarkerModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's markers ({@link MapStandIn}): a marker keeps the position that
 * it was built at (its Java side holds it from its first call on) and its style.
 */
@Implements(MarkerModuleJNI.class)
public class ShadowMarkerModuleJNI {
    private static long create(MapPos pos, MarkerStyle style) {
        long ptr = MapStandIn.create("Marker");
        MapStandIn.put(ptr, "pos", MapStandIn.copy(pos));
        MapStandIn.put(ptr, "style", style);
        return ptr;
    }
    @Implementation protected static long new_Marker__SWIG_0(long billboardPtr, Billboard billboard, long stylePtr, MarkerStyle style) {
        return create(billboard == null ? null : billboard.getPos(), style);
    }
    @Implementation protected static long new_Marker__SWIG_1(long geometryPtr, Geometry geometry, long stylePtr, MarkerStyle style) {
        return create(geometry == null ? null : geometry.getCenterPos(), style);
    }
    @Implementation protected static long new_Marker__SWIG_2(long posPtr, MapPos pos, long stylePtr, MarkerStyle style) {
        return create(pos, style);
    }
    @Implementation protected static long Marker_getStyle(long ptr, Marker self) {
        MapStandIn.adopt(ptr, self);
        Object style = MapStandIn.get(ptr, "style");
        return (style instanceof MarkerStyle) ? MarkerStyle.getCPtr((MarkerStyle) style) : 0;
    }
    @Implementation protected static void Marker_setStyle(long ptr, Marker self, long stylePtr, MarkerStyle style) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "style", style);
    }
    @Implementation protected static void delete_Marker(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String Marker_swigGetClassName(long ptr, Marker self) { return MapStandIn.className(ptr, "Marker"); }
    @Implementation protected static Object Marker_swigGetDirectorObject(long ptr, Marker self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long Marker_swigGetRawPtr(long ptr, Marker self) { return ptr; }
}
