/*
 * Calling any of these methods throws UnsatisfiedLinkError unless a native library that implements
 * it has been loaded, as Java does for any unlinked native method.
 */
package com.rallevia.layers;

import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.vectorelements.VectorElement;

/**
 * Stand-in declarations of the map engine's native entry points (outside code): the native
 * library is not available here, so these are declared and not implemented.
 */
public class ClusteredVectorLayerModuleJNI {
  public final static native boolean ClusteredVectorLayer_expandCluster(long jarg0, ClusteredVectorLayer jarg1, long jarg2, VectorElement jarg3, float jarg4);
  public final static native long ClusteredVectorLayer_getClusterElementBuilder(long jarg0, ClusteredVectorLayer jarg1);
  public final static native float ClusteredVectorLayer_getMaximumClusterZoom(long jarg0, ClusteredVectorLayer jarg1);
  public final static native float ClusteredVectorLayer_getMinimumClusterDistance(long jarg0, ClusteredVectorLayer jarg1);
  public final static native boolean ClusteredVectorLayer_isAnimatedClusters(long jarg0, ClusteredVectorLayer jarg1);
  public final static native void ClusteredVectorLayer_refresh(long jarg0, ClusteredVectorLayer jarg1);
  public final static native void ClusteredVectorLayer_setAnimatedClusters(long jarg0, ClusteredVectorLayer jarg1, boolean jarg2);
  public final static native void ClusteredVectorLayer_setMaximumClusterZoom(long jarg0, ClusteredVectorLayer jarg1, float jarg2);
  public final static native void ClusteredVectorLayer_setMinimumClusterDistance(long jarg0, ClusteredVectorLayer jarg1, float jarg2);
  public final static native String ClusteredVectorLayer_swigGetClassName(long jarg0, ClusteredVectorLayer jarg1);
  public final static native Object ClusteredVectorLayer_swigGetDirectorObject(long jarg0, ClusteredVectorLayer jarg1);
  public final static native long ClusteredVectorLayer_swigGetRawPtr(long jarg0, ClusteredVectorLayer jarg1);
  public final static native void delete_ClusteredVectorLayer(long jarg0);
  public final static native long new_ClusteredVectorLayer(long jarg0, LocalVectorDataSource jarg1, long jarg2, ClusterElementBuilder jarg3);
  public final static native long ClusteredVectorLayer_SWIGSmartPtrUpcast(long jarg0);
}
