/*
 * Listener handles come from MapStandIn, and change_ownership has an empty body here, while SWIG's
 * native code swaps its reference to the Java listener between weak and strong.
 */
package standin.map;

import com.rallevia.layers.VectorTileEventListener;
import com.rallevia.layers.VectorTileEventListenerModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's tile click listeners ({@link MapStandIn}): a handle for the app's listener, which a tile layer keeps and gives back. */
@Implements(VectorTileEventListenerModuleJNI.class)
public class ShadowVectorTileEventListenerModuleJNI {
    @Implementation protected static long new_VectorTileEventListener() { return MapStandIn.create("VectorTileEventListener"); }
    @Implementation protected static void VectorTileEventListener_director_connect(VectorTileEventListener obj, long ptr, boolean memOwn, boolean weakGlobal) {
        MapStandIn.adopt(ptr, obj);
    }
    @Implementation protected static void VectorTileEventListener_change_ownership(VectorTileEventListener obj, long ptr, boolean take) {}
    @Implementation protected static void delete_VectorTileEventListener(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String VectorTileEventListener_swigGetClassName(long ptr, VectorTileEventListener self) { return MapStandIn.className(ptr, "VectorTileEventListener"); }
    @Implementation protected static Object VectorTileEventListener_swigGetDirectorObject(long ptr, VectorTileEventListener self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long VectorTileEventListener_swigGetRawPtr(long ptr, VectorTileEventListener self) { return ptr; }
}
