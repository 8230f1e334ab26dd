package standin.map;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's line styles ({@link MapStandIn}): the values that their builder held. */
@Implements(LineStyleModuleJNI.class)
public class ShadowLineStyleModuleJNI {
    @Implementation protected static long LineStyle_getBitmap(long ptr, LineStyle self) { return Bitmap.getCPtr((Bitmap) MapStandIn.get(ptr, "bitmap")); }
    @Implementation protected static float LineStyle_getClickWidth(long ptr, LineStyle self) { return MapStandIn.number(ptr, "clickWidth"); }
    @Implementation protected static int LineStyle_getLineEndType(long ptr, LineStyle self) { return MapStandIn.enumValue(ptr, "lineEndType"); }
    @Implementation protected static int LineStyle_getLineJoinType(long ptr, LineStyle self) { return MapStandIn.enumValue(ptr, "lineJoinType"); }
    @Implementation protected static float LineStyle_getStretchFactor(long ptr, LineStyle self) { return MapStandIn.number(ptr, "stretchFactor"); }
    @Implementation protected static float LineStyle_getWidth(long ptr, LineStyle self) { return MapStandIn.number(ptr, "width"); }
    @Implementation protected static void delete_LineStyle(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String LineStyle_swigGetClassName(long ptr, LineStyle self) { return MapStandIn.className(ptr, "LineStyle"); }
    @Implementation protected static Object LineStyle_swigGetDirectorObject(long ptr, LineStyle self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long LineStyle_swigGetRawPtr(long ptr, LineStyle self) { return ptr; }
}
