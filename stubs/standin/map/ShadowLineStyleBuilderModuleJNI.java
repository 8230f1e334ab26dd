package standin.map;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.styles.LineStyleBuilderModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's line style builders ({@link MapStandIn}): a builder keeps the
 * values it is set to, and the style that it builds keeps them.
 */
@Implements(LineStyleBuilderModuleJNI.class)
public class ShadowLineStyleBuilderModuleJNI {
    @Implementation protected static long new_LineStyleBuilder() { return MapStandIn.create("LineStyleBuilder"); }
    @Implementation protected static long LineStyleBuilder_buildStyle(long ptr, LineStyleBuilder self) {
        return LineStyle.getCPtr(MapStandIn.build(ptr, self, new LineStyle(MapStandIn.create("LineStyle"), true)));
    }
    @Implementation protected static long LineStyleBuilder_getBitmap(long ptr, LineStyleBuilder self) { return Bitmap.getCPtr((Bitmap) MapStandIn.get(ptr, "bitmap")); }
    @Implementation protected static float LineStyleBuilder_getClickWidth(long ptr, LineStyleBuilder self) { return MapStandIn.number(ptr, "clickWidth"); }
    @Implementation protected static int LineStyleBuilder_getLineEndType(long ptr, LineStyleBuilder self) { return MapStandIn.enumValue(ptr, "lineEndType"); }
    @Implementation protected static int LineStyleBuilder_getLineJoinType(long ptr, LineStyleBuilder self) { return MapStandIn.enumValue(ptr, "lineJoinType"); }
    @Implementation protected static float LineStyleBuilder_getStretchFactor(long ptr, LineStyleBuilder self) { return MapStandIn.number(ptr, "stretchFactor"); }
    @Implementation protected static float LineStyleBuilder_getWidth(long ptr, LineStyleBuilder self) { return MapStandIn.number(ptr, "width"); }
    @Implementation protected static void LineStyleBuilder_setBitmap(long ptr, LineStyleBuilder self, long bitmapPtr, Bitmap bitmap) { MapStandIn.put(ptr, "bitmap", bitmap); }
    @Implementation protected static void LineStyleBuilder_setClickWidth(long ptr, LineStyleBuilder self, float width) { MapStandIn.put(ptr, "clickWidth", width); }
    @Implementation protected static void LineStyleBuilder_setLineEndType(long ptr, LineStyleBuilder self, int type) { MapStandIn.put(ptr, "lineEndType", type); }
    @Implementation protected static void LineStyleBuilder_setLineJoinType(long ptr, LineStyleBuilder self, int type) { MapStandIn.put(ptr, "lineJoinType", type); }
    @Implementation protected static void LineStyleBuilder_setStretchFactor(long ptr, LineStyleBuilder self, float factor) { MapStandIn.put(ptr, "stretchFactor", factor); }
    @Implementation protected static void LineStyleBuilder_setWidth(long ptr, LineStyleBuilder self, float width) { MapStandIn.put(ptr, "width", width); }
    @Implementation protected static void delete_LineStyleBuilder(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String LineStyleBuilder_swigGetClassName(long ptr, LineStyleBuilder self) { return MapStandIn.className(ptr, "LineStyleBuilder"); }
    @Implementation protected static Object LineStyleBuilder_swigGetDirectorObject(long ptr, LineStyleBuilder self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long LineStyleBuilder_swigGetRawPtr(long ptr, LineStyleBuilder self) { return ptr; }
}
