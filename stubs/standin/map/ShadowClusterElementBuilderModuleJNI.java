package standin.map;

import com.rallevia.layers.ClusterElementBuilder;
import com.rallevia.layers.ClusterElementBuilderModuleJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the map engine's cluster builders ({@link MapStandIn}): a handle for the app's builder, which a clustered layer keeps and gives back. */
@Implements(ClusterElementBuilderModuleJNI.class)
public class ShadowClusterElementBuilderModuleJNI {
    @Implementation protected static long new_ClusterElementBuilder() { return MapStandIn.create("ClusterElementBuilder"); }
    @Implementation protected static void ClusterElementBuilder_director_connect(ClusterElementBuilder obj, long ptr, boolean memOwn, boolean weakGlobal) {
        MapStandIn.adopt(ptr, obj);
    }
    /**
     * An empty body here, which ignores take: in SWIG-generated bindings this call switches the
     * director's hold on its Java object between a strong and a weak reference.
     */
    @Implementation protected static void ClusterElementBuilder_change_ownership(ClusterElementBuilder obj, long ptr, boolean take) {}
    @Implementation protected static void delete_ClusterElementBuilder(long ptr) { MapStandIn.release(ptr); }
    @Implementation protected static String ClusterElementBuilder_swigGetClassName(long ptr, ClusterElementBuilder self) { return MapStandIn.className(ptr, "ClusterElementBuilder"); }
    @Implementation protected static Object ClusterElementBuilder_swigGetDirectorObject(long ptr, ClusterElementBuilder self) { return MapStandIn.peer(ptr); }
    @Implementation protected static long ClusterElementBuilder_swigGetRawPtr(long ptr, ClusterElementBuilder self) { return ptr; }
}
