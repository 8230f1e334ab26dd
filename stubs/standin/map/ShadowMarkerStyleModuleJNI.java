package standin.map;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's marker styles ({@link MapStandIn}): the values that their builder held. */
@Implements(MarkerStyleModuleJNI.class)
public class ShadowMarkerStyleModuleJNI {
    @Implementation protected static float MarkerStyle_getAnchorPointX(long ptr, MarkerStyle self) { return MapStandIn.number(ptr, "anchorPointX"); }
    @Implementation protected static float MarkerStyle_getAnchorPointY(long ptr, MarkerStyle self) { return MapStandIn.number(ptr, "anchorPointY"); }
    @Implementation protected static float MarkerStyle_getClickSize(long ptr, MarkerStyle self) { return MapStandIn.number(ptr, "clickSize"); }
    @Implementation protected static float MarkerStyle_getSize(long ptr, MarkerStyle self) { return MapStandIn.number(ptr, "size"); }
    @Implementation protected static int MarkerStyle_getOrientationMode(long ptr, MarkerStyle self) { return MapStandIn.enumValue(ptr, "orientationMode"); }
    @Implementation protected static int MarkerStyle_getScalingMode(long ptr, MarkerStyle self) { return MapStandIn.enumValue(ptr, "scalingMode"); }
    @Implementation protected static long MarkerStyle_getBitmap(long ptr, MarkerStyle self) { return Bitmap.getCPtr((Bitmap) MapStandIn.get(ptr, "bitmap")); }
    @Implementation protected static void delete_MarkerStyle(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String MarkerStyle_swigGetClassName(long ptr, MarkerStyle self) { return MapStandIn.className(ptr, "MarkerStyle"); }
    @Implementation protected static Object MarkerStyle_swigGetDirectorObject(long ptr, MarkerStyle self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long MarkerStyle_swigGetRawPtr(long ptr, MarkerStyle self) { return ptr; }
}
