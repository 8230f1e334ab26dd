package standin.map;

import com.rallevia.core.BinaryData;
import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.vectortiles.MBVectorTileDecoder;
import com.rallevia.vectortiles.MBVectorTileDecoderModuleJNI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's vector tile decoders ({@link MapStandIn}): a decoder keeps the
 * CartoCSS style set, style parameters and fallback fonts that it is given. No tile is decoded.
 */
@Implements(MBVectorTileDecoderModuleJNI.class)
public class ShadowMBVectorTileDecoderModuleJNI {
    private static long create(Object styleSet) {
        long ptr = MapStandIn.create("MBVectorTileDecoder");
        MapStandIn.put(ptr, "styleSet", styleSet);
        return ptr;
    }
    @Implementation protected static long new_MBVectorTileDecoder__SWIG_0(long stylePtr, CompiledStyleSet style) { return create(style); }
    @Implementation protected static long new_MBVectorTileDecoder__SWIG_1(long stylePtr, CartoCSSStyleSet style) { return create(style); }
    @Implementation protected static void MBVectorTileDecoder_setCartoCSSStyleSet(long ptr, MBVectorTileDecoder self, long stylePtr, CartoCSSStyleSet style) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "styleSet", style);
    }
    @Implementation protected static long MBVectorTileDecoder_getCartoCSSStyleSet(long ptr, MBVectorTileDecoder self) {
        Object style = MapStandIn.get(ptr, "styleSet");
        return (style instanceof CartoCSSStyleSet) ? CartoCSSStyleSet.getCPtr((CartoCSSStyleSet) style) : 0;
    }
    @Implementation protected static void MBVectorTileDecoder_setCompiledStyleSet(long ptr, MBVectorTileDecoder self, long stylePtr, CompiledStyleSet style) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "styleSet", style);
    }
    @Implementation protected static long MBVectorTileDecoder_getCompiledStyleSet(long ptr, MBVectorTileDecoder self) {
        Object style = MapStandIn.get(ptr, "styleSet");
        return (style instanceof CompiledStyleSet) ? CompiledStyleSet.getCPtr((CompiledStyleSet) style) : 0;
    }
    @SuppressWarnings("unchecked")
    @Implementation protected static void MBVectorTileDecoder_addFallbackFont(long ptr, MBVectorTileDecoder self, long fontPtr, BinaryData font) {
        MapStandIn.adopt(ptr, self);
        synchronized (MapStandIn.class) {
            ((List<BinaryData>) MapStandIn.fields(ptr).computeIfAbsent("fallbackFonts", key -> new ArrayList<BinaryData>())).add(font);
        }
    }
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> parameters(long ptr) {
        return (Map<String, String>) MapStandIn.fields(ptr).computeIfAbsent("styleParameters", key -> new HashMap<String, String>());
    }
    @Implementation protected static boolean MBVectorTileDecoder_setStyleParameter(long ptr, MBVectorTileDecoder self, String name, String value) {
        MapStandIn.adopt(ptr, self);
        parameters(ptr).put(name, value);
        return true;
    }
    @Implementation protected static String MBVectorTileDecoder_getStyleParameter(long ptr, MBVectorTileDecoder self, String name) { return parameters(ptr).get(name); }
    @Implementation protected static boolean MBVectorTileDecoder_isFeatureIdOverride(long ptr, MBVectorTileDecoder self) { return Boolean.TRUE.equals(MapStandIn.get(ptr, "featureIdOverride")); }
    @Implementation protected static void MBVectorTileDecoder_setFeatureIdOverride(long ptr, MBVectorTileDecoder self, boolean override) { MapStandIn.put(ptr, "featureIdOverride", override); }
    @Implementation protected static void delete_MBVectorTileDecoder(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String MBVectorTileDecoder_swigGetClassName(long ptr, MBVectorTileDecoder self) { return MapStandIn.className(ptr, "MBVectorTileDecoder"); }
    @Implementation protected static Object MBVectorTileDecoder_swigGetDirectorObject(long ptr, MBVectorTileDecoder self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long MBVectorTileDecoder_swigGetRawPtr(long ptr, MBVectorTileDecoder self) { return ptr; }
}
