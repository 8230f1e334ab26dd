package standin.map;

import com.rallevia.styles.LineStyle;
import com.rallevia.styles.PolygonStyle;
import com.rallevia.styles.PolygonStyleBuilder;
import com.rallevia.styles.PolygonStyleBuilderModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's polygon style builders ({@link MapStandIn}): a builder keeps its
 * outline's line style, and the style that it builds keeps it.
 */
@Implements(PolygonStyleBuilderModuleJNI.class)
public class ShadowPolygonStyleBuilderModuleJNI {
    @Implementation protected static long new_PolygonStyleBuilder() { return MapStandIn.create("PolygonStyleBuilder"); }
    @Implementation protected static long PolygonStyleBuilder_buildStyle(long ptr, PolygonStyleBuilder self) {
        return PolygonStyle.getCPtr(MapStandIn.build(ptr, self, new PolygonStyle(MapStandIn.create("PolygonStyle"), true)));
    }
    @Implementation protected static long PolygonStyleBuilder_getLineStyle(long ptr, PolygonStyleBuilder self) { return LineStyle.getCPtr((LineStyle) MapStandIn.get(ptr, "lineStyle")); }
    @Implementation protected static void PolygonStyleBuilder_setLineStyle(long ptr, PolygonStyleBuilder self, long stylePtr, LineStyle style) { MapStandIn.put(ptr, "lineStyle", style); }
    @Implementation protected static void delete_PolygonStyleBuilder(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String PolygonStyleBuilder_swigGetClassName(long ptr, PolygonStyleBuilder self) { return MapStandIn.className(ptr, "PolygonStyleBuilder"); }
    @Implementation protected static Object PolygonStyleBuilder_swigGetDirectorObject(long ptr, PolygonStyleBuilder self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long PolygonStyleBuilder_swigGetRawPtr(long ptr, PolygonStyleBuilder self) { return ptr; }
}
