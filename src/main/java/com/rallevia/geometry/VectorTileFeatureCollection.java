/*
 * Wraps a native feature collection whose elements are vector-tile features, and keeps its own
 * copy of the native address next to the one FeatureCollection holds. Features are fetched by
 * index and rewrapped through VectorTileFeature's polymorphic factory.
 * swigCreatePolymorphicInstance turns a native collection address into the most specific Java
 * class it can find. delete releases this class's native object first and then lets the superclass
 * clean up.
 */
package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class VectorTileFeatureCollection extends FeatureCollection {
  /**
   * Kept apart from the superclass copy so that this class's native calls and its own delete use
   * it; once delete sets it to 0, getCPtr also returns 0.
   */
  private transient long swigCPtr;

  public VectorTileFeatureCollection(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public VectorTileFeature getFeature(int arg0) {
    long cPtr = VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_getFeature(swigCPtr, this, arg0);
    return (cPtr == 0) ? null : VectorTileFeature.swigCreatePolymorphicInstance(cPtr, true);
  }

  public VectorTileFeatureCollection(VectorTileFeatureVector features) {
    this(VectorTileFeatureCollectionModuleJNI.new_VectorTileFeatureCollection(VectorTileFeatureVector.getCPtr(features), features), true);
  }

  public static long getCPtr(VectorTileFeatureCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VectorTileFeatureCollection swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }

    // If a Java object already stands behind the native collection, that object is returned as it
    // is instead of a new wrapper, and cMemoryOwn is not used.
    Object director = VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (VectorTileFeatureCollection) director;
    }

    String className = VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetClassName(cPtr, null);
    VectorTileFeatureCollection result = null;
    try {
      // Builds the wrapper by reflection from the native class name, which needs a class in
      // com.rallevia.geometry with a (long, boolean) constructor. On failure the error is logged and
      // null is returned.
      result = (VectorTileFeatureCollection) Class.forName("com.rallevia.geometry." + className).getDeclaredConstructor(Long.TYPE, Boolean.TYPE).newInstance(cPtr, cMemoryOwn);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return result;
  }

  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so a second call, or finalize after an explicit
   * delete, never frees the object twice; swigCMemOwn belongs to the superclass, and super.delete
   * runs on every call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileFeatureCollectionModuleJNI.delete_VectorTileFeatureCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  
  public String swigGetClassName() {
    return VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetDirectorObject(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetRawPtr(swigCPtr, this);
  }

}
