package standin.map;

import com.rallevia.core.Handles;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.StringVariantMap;
import com.rallevia.core.Variant;
import com.rallevia.geometry.Geometry;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.vectorelements.Billboard;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementModuleJNI;
import com.rallevia.vectorelements.VectorElementVector;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the map engine's vector elements and element vectors ({@link MapStandIn}): an
 * element keeps its visibility, id and metadata; a billboard's geometry and bounds are its
 * position, other elements' those of their geometry; a vector keeps its elements in order.
 */
@Implements(VectorElementModuleJNI.class)
public class ShadowVectorElementModuleJNI {
    private static final Variant NULL_VARIANT = new Variant();

    @Implementation protected static boolean VectorElement_isVisible(long ptr, VectorElement self) {
        MapStandIn.adopt(ptr, self);
        return !Boolean.FALSE.equals(MapStandIn.get(ptr, "visible"));
    }
    @Implementation protected static void VectorElement_setVisible(long ptr, VectorElement self, boolean visible) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "visible", visible);
    }
    @Implementation protected static long VectorElement_getId(long ptr, VectorElement self) {
        MapStandIn.adopt(ptr, self);
        Object id = MapStandIn.get(ptr, "id");
        return (id instanceof Long) ? (Long) id : 0;
    }
    @Implementation protected static void VectorElement_setId(long ptr, VectorElement self, long id) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "id", id);
    }

    private static synchronized StringVariantMap metaData(long ptr) {
        Object map = MapStandIn.get(ptr, "metaData");
        if (!(map instanceof StringVariantMap)) {
            map = new StringVariantMap();
            MapStandIn.put(ptr, "metaData", map);
        }
        return (StringVariantMap) map;
    }
    @Implementation protected static long VectorElement_getMetaData(long ptr, VectorElement self) {
        MapStandIn.adopt(ptr, self);
        return StringVariantMap.getCPtr(metaData(ptr));
    }
    @Implementation protected static void VectorElement_setMetaData(long ptr, VectorElement self, long mapPtr, StringVariantMap map) {
        MapStandIn.adopt(ptr, self);
        MapStandIn.put(ptr, "metaData", new StringVariantMap(StringVariantMap.getCPtr(map), false));
    }
    @Implementation protected static boolean VectorElement_containsMetaDataKey(long ptr, VectorElement self, String key) {
        MapStandIn.adopt(ptr, self);
        return metaData(ptr).has_key(key);
    }
    @Implementation protected static long VectorElement_getMetaDataElement(long ptr, VectorElement self, String key) {
        MapStandIn.adopt(ptr, self);
        StringVariantMap map = metaData(ptr);
        return Variant.getCPtr(map.has_key(key) ? map.get(key) : NULL_VARIANT);
    }
    @Implementation protected static void VectorElement_setMetaDataElement(long ptr, VectorElement self, String key, long variantPtr, Variant element) {
        MapStandIn.adopt(ptr, self);
        metaData(ptr).set(key, new Variant(Variant.getCPtr(element), false));
    }

    /** A billboard's geometry is a point at its position; other elements keep the one they were given. */
    private static Geometry geometry(long ptr, VectorElement self) {
        Object element = (self != null) ? self : MapStandIn.peer(ptr);
        if (element instanceof Billboard) {
            MapPos pos = ((Billboard) element).getPos();
            if (pos == null) {
                return null;
            }
            PointGeometry point = new PointGeometry(pos);
            MapStandIn.adopt(PointGeometry.getCPtr(point), point);
            MapStandIn.put(ptr, "pointGeometry", point);
            return point;
        }
        Object geometry = MapStandIn.get(ptr, "geometry");
        return (geometry instanceof Geometry) ? (Geometry) geometry : null;
    }
    @Implementation protected static long VectorElement_getGeometry(long ptr, VectorElement self) {
        MapStandIn.adopt(ptr, self);
        return Geometry.getCPtr(geometry(ptr, self));
    }
    @Implementation protected static long VectorElement_getBounds(long ptr, VectorElement self) {
        MapStandIn.adopt(ptr, self);
        Geometry geometry = geometry(ptr, self);
        MapBounds bounds = (geometry == null) ? new MapBounds() : geometry.getBounds();
        MapStandIn.put(ptr, "bounds", bounds);
        return Handles.register(bounds);
    }
    @Implementation protected static void VectorElement_notifyElementChanged(long ptr, VectorElement self) {}
    @Implementation protected static void delete_VectorElement(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String VectorElement_swigGetClassName(long ptr, VectorElement self) {
        return MapStandIn.className(ptr, "VectorElement");
    }
    @Implementation protected static Object VectorElement_swigGetDirectorObject(long ptr, VectorElement self) {
        return MapStandIn.peer(ptr);
    }
    @Implementation protected static long VectorElement_swigGetRawPtr(long ptr, VectorElement self) { return ptr; }

    @SuppressWarnings("unchecked")
    private static synchronized List<VectorElement> items(long ptr) {
        Object items = MapStandIn.get(ptr, "items");
        if (!(items instanceof List)) {
            items = new ArrayList<VectorElement>();
            MapStandIn.put(ptr, "items", items);
        }
        return (List<VectorElement>) items;
    }
    @Implementation protected static long new_VectorElementVector__SWIG_0() { return MapStandIn.create("VectorElementVector"); }
    @Implementation protected static long new_VectorElementVector__SWIG_1(long n) {
        long ptr = MapStandIn.create("VectorElementVector");
        for (long i = 0; i < n; i++) {
            items(ptr).add(null);
        }
        return ptr;
    }
    @Implementation protected static void VectorElementVector_add(long ptr, VectorElementVector self, long elementPtr, VectorElement element) {
        items(ptr).add(MapStandIn.adopt(elementPtr, element));
    }
    @Implementation protected static void VectorElementVector_set(long ptr, VectorElementVector self, int index, long elementPtr, VectorElement element) {
        items(ptr).set(index, MapStandIn.adopt(elementPtr, element));
    }
    @Implementation protected static long VectorElementVector_get(long ptr, VectorElementVector self, int index) {
        return VectorElement.getCPtr(items(ptr).get(index));
    }
    @Implementation protected static long VectorElementVector_size(long ptr, VectorElementVector self) { return items(ptr).size(); }
    @Implementation protected static long VectorElementVector_capacity(long ptr, VectorElementVector self) { return items(ptr).size(); }
    @Implementation protected static boolean VectorElementVector_isEmpty(long ptr, VectorElementVector self) { return items(ptr).isEmpty(); }
    @Implementation protected static void VectorElementVector_clear(long ptr, VectorElementVector self) { items(ptr).clear(); }
    /**
     * Ignores n, so capacity, which here is always the current size, never grows ahead of it; a
     * C++ std::vector's reserve raises its capacity to at least n, and its capacity can exceed its
     * size.
     */
    @Implementation protected static void VectorElementVector_reserve(long ptr, VectorElementVector self, long n) {}
    @Implementation protected static void delete_VectorElementVector(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static long VectorElementVector_swigGetRawPtr(long ptr, VectorElementVector self) { return ptr; }
}
