package com.rallevia.layers;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;
import com.rallevia.vectorelements.VectorElement;

/**
 * A vector layer object that handles the elements of the associated local vector data source and forms clusters based on the given cluster function.
 * By default, single elements are represented by default vector elements and in case of clusters a cluster element is used. The appearance of these elements
 * is defined by the used cluster element. Even the actual construction of the cluster element is abstracted away and using ClusterElementBuilder is the way to
 * define the appearance of the cluster element.
 */
@DontObfuscate
public class ClusteredVectorLayer extends VectorLayer {
  /**
   * Separate copy of the native pointer used by this class's own native calls. delete resets it to
   * 0.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native object. This class records cPtr, VectorLayer its upcast pointer.
   */
  public ClusteredVectorLayer(long cPtr, boolean cMemoryOwn) {
    super(ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_SWIGSmartPtrUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Constructs a ClusteredVectorLayer object from a local vector data source and a {@link com.rallevia.layers.ClusterElementBuilder cluster element builder}.
   * @param dataSource The data source of the layer.
   * @param clusterElementBuilder The cluster element builder for the layer.
   */
  public ClusteredVectorLayer(LocalVectorDataSource dataSource, ClusterElementBuilder clusterElementBuilder) {
    // Both the Java data source and the Java builder are passed with their pointers. The layer
    // owns its native object.
    this(ClusteredVectorLayerModuleJNI.new_ClusteredVectorLayer(LocalVectorDataSource.getCPtr(dataSource), dataSource, ClusterElementBuilder.getCPtr(clusterElementBuilder), clusterElementBuilder), true);
  }

  /**
   * Null maps to 0.
   */
  public static long getCPtr(ClusteredVectorLayer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the director object of the native instance if it has one, otherwise creates
   * an instance of the wrapper class named by the native instance.
   */
  public static ClusteredVectorLayer swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    ClusteredVectorLayer result = null;

    if (cPtr == 0) {
      return null;
    }

    // If native reports a Java object attached to this pointer, it is returned as is and
    // cMemoryOwn is ignored.
    Object instance = ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_swigGetDirectorObject(cPtr, null);
    if (instance != null) {
      result = (ClusteredVectorLayer) instance;
    } else {
      // Otherwise the wrapper class is looked up by the native class name in this package and
      // needs a (long, boolean) constructor.
      String swigClassName = ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_swigGetClassName(cPtr, null);
      String swigDerivedClassName = "com.rallevia.layers." + swigClassName;

      try {
        Class cls = Class.forName(swigDerivedClassName);
        java.lang.reflect.Constructor constructor = cls.getDeclaredConstructor(new Class[] { long.class, boolean.class });
        // Any failure is caught and logged, and null is returned.
        result = (ClusteredVectorLayer) constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      } catch (Exception ex) {
        // log any exceptions but don't throw - return null
        Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + ex.getMessage());
      }
    }

    return result;
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Repeated calls do no harm. Ownership is cleared before the native delete, so the object is
    // freed at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ClusteredVectorLayerModuleJNI.delete_ClusteredVectorLayer(swigCPtr);
      }

      swigCPtr = 0;
    }

    // Always reached, even when the pointer was already 0.
    super.delete();
  }

  /**
   * Request that a cluster will be immediately expanded, if clustering is enabled and the provided element is a cluster.
   * @param cluster the cluster to be expanded
   * @param duration Duration to animate the expansion, or 0 for no animation.
   * @return true if the expansion was successful.
   */
  public boolean expandCluster(VectorElement cluster, float duration) {
    // duration 0 means no animation. The return value reports whether the expansion happened.
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_expandCluster(swigCPtr, this, VectorElement.getCPtr(cluster), cluster, duration);
  }

  /**
   * Return the ClusterElementBuilder used to construct the cluster elements.
   * @return The cluster element builder.
   */
  public ClusterElementBuilder getClusterElementBuilder() {
    long cPtr = ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_getClusterElementBuilder(swigCPtr, this);
    // A connected Java builder is returned as the same instance, so its overrides still apply. Any
    // other pointer gets a new wrapper that owns it.
    return (cPtr == 0) ? null : ClusterElementBuilder.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Returns the maximum zoom level for generating clusters.
   * @return the maximum zoom level for generating clusters.
   */
  public float getMaximumClusterZoom() {
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_getMaximumClusterZoom(swigCPtr, this);
  }

  /**
   * Returns the minimum clustering distance.
   * @return the minimum clustering distance.
   */
  public float getMinimumClusterDistance() {
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_getMinimumClusterDistance(swigCPtr, this);
  }

  /**
   * Gets whether the cluster layer uses animations when elements are added or removed. 
   */
  public boolean isAnimatedClusters() {
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_isAnimatedClusters(swigCPtr, this);
  }

  /**
   * Triggers element reclustering.
   */
  @Override
  public void refresh() {
    // Overrides VectorLayer.refresh, so callers holding a VectorLayer reference also trigger
    // reclustering.
    ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_refresh(swigCPtr, this);
  }

  /**
   * Updates whether or not cluster layer can use animations when elements are added/removed.
   * @param enabled true if the cluster layer uses animations when the elements are added or removed, false otherwise.
   */
  public void setAnimatedClusters(boolean enabled) {
    ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_setAnimatedClusters(swigCPtr, this, enabled);
  }

  /**
   * Sets the maximum zoom level for generating clusters.
   * @param zoom The maximum zoom level for generating clusters.
   */
  public void setMaximumClusterZoom(float zoom) {
    // Native stores the value as given. This wrapper does no range check.
    ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_setMaximumClusterZoom(swigCPtr, this, zoom);
  }

  /**
   * Sets the minimum distance between clusters.
   * @param clusterDistance the minimum distance between the clusters.
   */
  public void setMinimumClusterDistance(float clusterDistance) {
    // Native stores the value as given. This wrapper does no range check.
    ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_setMinimumClusterDistance(swigCPtr, this, clusterDistance);
  }

  @Override
  public String swigGetClassName() {
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return ClusteredVectorLayerModuleJNI.ClusteredVectorLayer_swigGetRawPtr(swigCPtr, this);
  }

}
