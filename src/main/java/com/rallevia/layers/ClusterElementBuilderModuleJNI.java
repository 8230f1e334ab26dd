/*
 * Holds the native declarations behind ClusterElementBuilder, plus static methods meant to be
 * invoked from native code so that Java overrides can supply results. Those methods wrap the
 * incoming native pointers with the ownership flag true, call the Java method on the given
 * builder, and hand back a pointer or an enum int. The static initializer runs swig_module_init
 * once, when the class is initialized.
 */
package com.rallevia.layers;

import com.rallevia.core.MapPos;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

@DontObfuscate
public class ClusterElementBuilderModuleJNI {
  /**
   * ClusterElementBuilder picks the SwigExplicit variants when its runtime class is a subclass,
   * and the plain ones when it is exactly ClusterElementBuilder.
   */
  public final static native long ClusterElementBuilder_buildClusterElementSwigExplicitClusterElementBuilder__SWIG_0(long jarg1, ClusterElementBuilder jarg1_, long jarg2, MapPos jarg2_, int jarg3);
  public final static native long ClusterElementBuilder_buildClusterElementSwigExplicitClusterElementBuilder__SWIG_1(long jarg1, ClusterElementBuilder jarg1_, long jarg2, MapPos jarg2_, long jarg3, VectorElementVector jarg3_);
  public final static native long ClusterElementBuilder_buildClusterElement__SWIG_0(long jarg1, ClusterElementBuilder jarg1_, long jarg2, MapPos jarg2_, int jarg3);
  public final static native long ClusterElementBuilder_buildClusterElement__SWIG_1(long jarg1, ClusterElementBuilder jarg1_, long jarg2, MapPos jarg2_, long jarg3, VectorElementVector jarg3_);
  public final static native long new_ClusterElementBuilder();
  public final static native void delete_ClusterElementBuilder(long jarg1);
  public final static native int ClusterElementBuilder_getBuilderModeSwigExplicitClusterElementBuilder(long jarg1, ClusterElementBuilder jarg1_);
  public final static native int ClusterElementBuilder_getBuilderMode(long jarg1, ClusterElementBuilder jarg1_);
  /**
   * The default constructor calls this right after new_ClusterElementBuilder, passing the fresh
   * pointer and its own ownership flag, so that the native object is linked to this Java instance.
   */
  public final static native void ClusterElementBuilder_director_connect(ClusterElementBuilder obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * swigReleaseOwnership and swigTakeOwnership call this after setting swigCMemOwn to the same
   * value, so the Java flag and the native side stay in step.
   */
  public final static native void ClusterElementBuilder_change_ownership(ClusterElementBuilder obj, long cptr, boolean take_or_release);
  public final static native String ClusterElementBuilder_swigGetClassName(long jarg1, ClusterElementBuilder jarg1_);
  public final static native Object ClusterElementBuilder_swigGetDirectorObject(long jarg1, ClusterElementBuilder jarg1_);
  public final static native long ClusterElementBuilder_swigGetRawPtr(long jarg1, ClusterElementBuilder jarg1_);
  static {
    swig_module_init();
  }

  private final static native void swig_module_init();

  /**
   * The MapPos wrapper is built with ownership true. The reply is the pointer of the element that
   * the Java override returned.
   */
  public static long SwigDirector_ClusterElementBuilder_buildClusterElement__SWIG_0(ClusterElementBuilder self, long jclusterCenter, int clusterSize) {
    return VectorElement.getCPtr(self.buildClusterElement(new MapPos(jclusterCenter, true), clusterSize));
  }

  public static long SwigDirector_ClusterElementBuilder_buildClusterElement__SWIG_1(ClusterElementBuilder self, long jclusterCenter, long joverlappingVectorElements) {
    return VectorElement.getCPtr(self.buildClusterElement(new MapPos(jclusterCenter, true), new VectorElementVector(joverlappingVectorElements, true)));
  }

  /**
   * Converts the Java enum back to its int. For example, CLUSTER_BUILDER_MODE_ELEMENT_COUNT is the
   * second constant built by the no-argument constructor, which takes SwigNext.next++ starting
   * from 0, so it gives 1.
   */
  public static int SwigDirector_ClusterElementBuilder_getBuilderMode(ClusterElementBuilder self) {
    return self.getBuilderMode().swigValue();
  }

}
