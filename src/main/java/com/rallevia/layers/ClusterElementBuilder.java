package com.rallevia.layers;

import com.rallevia.core.MapPos;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

/**
 * Base class of cluster builders. ClusterElementBuilder defines how to build the cluster elements. Depending the builder mode, the cluster elements can be expected/used/ignored.
 */
@DontObfuscate
public class ClusterElementBuilder {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object.
   */
  protected transient boolean swigCMemOwn;

  public ClusterElementBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Builds and return cluster element for a given cluster.
   * @param clusterCenter The cluster center
   * @param clusterSize The cluster size
   * @return the cluster element to display the given cluster center and size
   */
  public VectorElement buildClusterElement(MapPos clusterCenter, int clusterSize) {
    // An exact ClusterElementBuilder calls the virtual native method. A subclass calls the
    // explicit base version, so that super.buildClusterElement in an override does not dispatch
    // back into the same override and recurse.
    long cPtr = (getClass() == ClusterElementBuilder.class) ? ClusterElementBuilderModuleJNI.ClusterElementBuilder_buildClusterElement__SWIG_0(swigCPtr, this, MapPos.getCPtr(clusterCenter), clusterCenter, clusterSize) : ClusterElementBuilderModuleJNI.ClusterElementBuilder_buildClusterElementSwigExplicitClusterElementBuilder__SWIG_0(swigCPtr, this, MapPos.getCPtr(clusterCenter), clusterCenter, clusterSize);
    // The returned element wrapper owns its native object.
    return (cPtr == 0) ? null : VectorElement.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Builds and return cluster element for a given cluster.
   * @param clusterCenter The cluster center.
   * @param overlappingVectorElements A vector containing the cluster elements.
   * @return the cluster element to display the given cluster center and size
   */
  public VectorElement buildClusterElement(MapPos clusterCenter, VectorElementVector overlappingVectorElements) {
    // Same dispatch rule as the cluster-size overload.
    long cPtr = (getClass() == ClusterElementBuilder.class) ? ClusterElementBuilderModuleJNI.ClusterElementBuilder_buildClusterElement__SWIG_1(swigCPtr, this, MapPos.getCPtr(clusterCenter), clusterCenter, VectorElementVector.getCPtr(overlappingVectorElements), overlappingVectorElements) : ClusterElementBuilderModuleJNI.ClusterElementBuilder_buildClusterElementSwigExplicitClusterElementBuilder__SWIG_1(swigCPtr, this, MapPos.getCPtr(clusterCenter), clusterCenter, VectorElementVector.getCPtr(overlappingVectorElements), overlappingVectorElements);
    return (cPtr == 0) ? null : VectorElement.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Default constructor.
   */
  @SuppressWarnings("deprecation")
  public ClusterElementBuilder() {
    // Must come after this(...) has set swigCPtr. Connecting links the native object to this Java
    // instance, so native calls reach Java overrides.
    this(ClusterElementBuilderModuleJNI.new_ClusterElementBuilder(), true);
    ClusterElementBuilderModuleJNI.ClusterElementBuilder_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public static long getCPtr(ClusterElementBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the director object of the native instance if it has one, otherwise creates
   * an instance of the wrapper class named by the native instance.
   */
  public static ClusterElementBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    ClusterElementBuilder result = null;

    if (cPtr == 0) {
      return null;
    }

    // A connected builder comes back as the original Java instance, subclass overrides included.
    Object instance = ClusterElementBuilderModuleJNI.ClusterElementBuilder_swigGetDirectorObject(cPtr, null);
    if (instance != null) {
      result = (ClusterElementBuilder) instance;
    } else {
      String swigClassName = ClusterElementBuilderModuleJNI.ClusterElementBuilder_swigGetClassName(cPtr, null);
      String swigDerivedClassName = "com.rallevia.layers." + swigClassName;

      try {
        Class cls = Class.forName(swigDerivedClassName);
        java.lang.reflect.Constructor constructor = cls.getDeclaredConstructor(new Class[] { long.class, boolean.class });
        result = (ClusterElementBuilder) constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      } catch (Exception ex) {
        // log any exceptions but don't throw - return null
        Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + ex.getMessage());
      }
    }

    return result;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Repeated calls do no harm. Ownership is cleared before the native delete, so the object is
   * freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ClusterElementBuilderModuleJNI.delete_ClusterElementBuilder(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  /**
   * Returns the builder mode used by this cluster element builder.
   * @return The mode used by this cluster element builder.
   */
  public ClusterBuilderMode getBuilderMode() {
    // Same exact-class check as buildClusterElement. An unknown returned integer throws
    // IllegalArgumentException.
    return ClusterBuilderMode.swigToEnum((getClass() == ClusterElementBuilder.class) ? ClusterElementBuilderModuleJNI.ClusterElementBuilder_getBuilderMode(swigCPtr, this) : ClusterElementBuilderModuleJNI.ClusterElementBuilder_getBuilderModeSwigExplicitClusterElementBuilder(swigCPtr, this));
  }

  /**
   * Ownership is cleared first, so delete only drops the pointer and never frees the native
   * object.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, delete no longer frees the native object. The native side is told of the
   * change as well.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ClusterElementBuilderModuleJNI.ClusterElementBuilder_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverses swigReleaseOwnership: delete frees the native object again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ClusterElementBuilderModuleJNI.ClusterElementBuilder_change_ownership(this, swigCPtr, true);
  }

  public String swigGetClassName() {
    return ClusterElementBuilderModuleJNI.ClusterElementBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return ClusterElementBuilderModuleJNI.ClusterElementBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return ClusterElementBuilderModuleJNI.ClusterElementBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
