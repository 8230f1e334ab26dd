package standin.map;

import com.rallevia.styles.LineStyle;
import com.rallevia.styles.PolygonStyle;
import com.rallevia.styles.PolygonStyleModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's polygon styles ({@link MapStandIn}): the outline that their builder held. */
@Implements(PolygonStyleModuleJNI.class)
public class ShadowPolygonStyleModuleJNI {
    @Implementation protected static long PolygonStyle_getLineStyle(long ptr, PolygonStyle self) { return LineStyle.getCPtr((LineStyle) MapStandIn.get(ptr, "lineStyle")); }
    @Implementation protected static void delete_PolygonStyle(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String PolygonStyle_swigGetClassName(long ptr, PolygonStyle self) { return MapStandIn.className(ptr, "PolygonStyle"); }
    @Implementation protected static Object PolygonStyle_swigGetDirectorObject(long ptr, PolygonStyle self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long PolygonStyle_swigGetRawPtr(long ptr, PolygonStyle self) { return ptr; }
}
