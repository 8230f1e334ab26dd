package standin.map;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.styles.MarkerStyleBuilderModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's marker style builders ({@link MapStandIn}): a builder keeps the
 * values it is set to, and the style that it builds keeps them.
 */
@Implements(MarkerStyleBuilderModuleJNI.class)
public class ShadowMarkerStyleBuilderModuleJNI {
    @Implementation protected static long new_MarkerStyleBuilder() { return MapStandIn.create("MarkerStyleBuilder"); }
    @Implementation protected static long MarkerStyleBuilder_buildStyle(long ptr, MarkerStyleBuilder self) {
        return MarkerStyle.getCPtr(MapStandIn.build(ptr, self, new MarkerStyle(MapStandIn.create("MarkerStyle"), true)));
    }
    @Implementation protected static float MarkerStyleBuilder_getAnchorPointX(long ptr, MarkerStyleBuilder self) { return MapStandIn.number(ptr, "anchorPointX"); }
    @Implementation protected static float MarkerStyleBuilder_getAnchorPointY(long ptr, MarkerStyleBuilder self) { return MapStandIn.number(ptr, "anchorPointY"); }
    @Implementation protected static float MarkerStyleBuilder_getClickSize(long ptr, MarkerStyleBuilder self) { return MapStandIn.number(ptr, "clickSize"); }
    @Implementation protected static float MarkerStyleBuilder_getSize(long ptr, MarkerStyleBuilder self) { return MapStandIn.number(ptr, "size"); }
    @Implementation protected static int MarkerStyleBuilder_getOrientationMode(long ptr, MarkerStyleBuilder self) { return MapStandIn.enumValue(ptr, "orientationMode"); }
    @Implementation protected static int MarkerStyleBuilder_getScalingMode(long ptr, MarkerStyleBuilder self) { return MapStandIn.enumValue(ptr, "scalingMode"); }
    @Implementation protected static long MarkerStyleBuilder_getBitmap(long ptr, MarkerStyleBuilder self) { return Bitmap.getCPtr((Bitmap) MapStandIn.get(ptr, "bitmap")); }
    @Implementation protected static void MarkerStyleBuilder_setAnchorPoint(long ptr, MarkerStyleBuilder self, float x, float y) {
        MapStandIn.put(ptr, "anchorPointX", x);
        MapStandIn.put(ptr, "anchorPointY", y);
    }
    @Implementation protected static void MarkerStyleBuilder_setAnchorPointX(long ptr, MarkerStyleBuilder self, float x) { MapStandIn.put(ptr, "anchorPointX", x); }
    @Implementation protected static void MarkerStyleBuilder_setAnchorPointY(long ptr, MarkerStyleBuilder self, float y) { MapStandIn.put(ptr, "anchorPointY", y); }
    @Implementation protected static void MarkerStyleBuilder_setClickSize(long ptr, MarkerStyleBuilder self, float size) { MapStandIn.put(ptr, "clickSize", size); }
    @Implementation protected static void MarkerStyleBuilder_setSize(long ptr, MarkerStyleBuilder self, float size) { MapStandIn.put(ptr, "size", size); }
    @Implementation protected static void MarkerStyleBuilder_setOrientationMode(long ptr, MarkerStyleBuilder self, int mode) { MapStandIn.put(ptr, "orientationMode", mode); }
    @Implementation protected static void MarkerStyleBuilder_setScalingMode(long ptr, MarkerStyleBuilder self, int mode) { MapStandIn.put(ptr, "scalingMode", mode); }
    @Implementation protected static void MarkerStyleBuilder_setBitmap(long ptr, MarkerStyleBuilder self, long bitmapPtr, Bitmap bitmap) { MapStandIn.put(ptr, "bitmap", bitmap); }
    @Implementation protected static void delete_MarkerStyleBuilder(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String MarkerStyleBuilder_swigGetClassName(long ptr, MarkerStyleBuilder self) { return MapStandIn.className(ptr, "MarkerStyleBuilder"); }
    @Implementation protected static Object MarkerStyleBuilder_swigGetDirectorObject(long ptr, MarkerStyleBuilder self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long MarkerStyleBuilder_swigGetRawPtr(long ptr, MarkerStyleBuilder self) { return ptr; }
}
