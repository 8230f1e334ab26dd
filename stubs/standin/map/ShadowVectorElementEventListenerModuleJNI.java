package standin.map;

import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorElementEventListenerModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's element click listeners ({@link MapStandIn}): a handle for the app's listener, which a layer keeps and gives back. */
@Implements(VectorElementEventListenerModuleJNI.class)
public class ShadowVectorElementEventListenerModuleJNI {
    @Implementation protected static long new_VectorElementEventListener() { return MapStandIn.create("VectorElementEventListener"); }
    @Implementation protected static void VectorElementEventListener_director_connect(VectorElementEventListener obj, long ptr, boolean memOwn, boolean weakGlobal) {
        MapStandIn.adopt(ptr, obj);
    }
    /**
     * Does nothing here, so the ownership flag is ignored; in SWIG's director code this call
     * switches the native side's reference to the Java listener between strong and weak.
     */
    @Implementation protected static void VectorElementEventListener_change_ownership(VectorElementEventListener obj, long ptr, boolean take) {}
    @Implementation protected static void delete_VectorElementEventListener(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String VectorElementEventListener_swigGetClassName(long ptr, VectorElementEventListener self) { return MapStandIn.className(ptr, "VectorElementEventListener"); }
    @Implementation protected static Object VectorElementEventListener_swigGetDirectorObject(long ptr, VectorElementEventListener self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long VectorElementEventListener_swigGetRawPtr(long ptr, VectorElementEventListener self) { return ptr; }
}
