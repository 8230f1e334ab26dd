/*
 * Wraps a native vector tile feature built from an id, a map tile, a layer name, a geometry and a
 * property value, and reads the id, layer name and tile back through VectorTileFeatureModuleJNI.
 * Two wrappers are equal when they refer to the same native object. hashCode is derived from that
 * same raw pointer, which keeps equals and hashCode consistent. swigCreatePolymorphicInstance
 * builds the right Java class for a returned handle. delete frees the native feature at most once
 * and then passes on to the base class.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapTile;
import com.rallevia.core.Variant;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * The class name has to stay as it is, because swigCreatePolymorphicInstance finds classes by
 * joining "com.rallevia.geometry." with the native class name.
 */
@DontObfuscate
public class VectorTileFeature extends Feature {
  private transient long swigCPtr;

  public VectorTileFeature(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public VectorTileFeature(long id, MapTile mapTile, String layerName, Geometry geometry, Variant properties) {
    // Each object argument is passed both as its handle and as itself, and the new feature is
    // owned by this wrapper.
    this(VectorTileFeatureModuleJNI.new_VectorTileFeature(id, MapTile.getCPtr(mapTile), mapTile, layerName, Geometry.getCPtr(geometry), geometry, Variant.getCPtr(properties), properties), true);
  }

  public static long getCPtr(VectorTileFeature obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VectorTileFeature swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    VectorTileFeature result = (VectorTileFeature)VectorTileFeatureModuleJNI.VectorTileFeature_swigGetDirectorObject(cPtr, null);
    if (result != null) {
      return result;
    }
    String className = VectorTileFeatureModuleJNI.VectorTileFeature_swigGetClassName(cPtr, null);
    try {
      Class<?> clazz = Class.forName("com.rallevia.geometry." + className);
      java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      // Loads com.rallevia.geometry plus the native class name and calls its (long, boolean)
      // constructor; any failure, including a failed cast, is logged and gives null.
      result = (VectorTileFeature)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
    return result;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free, so a later delete or finalize cannot free the feature
        // twice.
        swigCMemOwn = false;
        VectorTileFeatureModuleJNI.delete_VectorTileFeature(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Compares raw native pointers rather than Java identity, so two wrappers for one native
    // feature are equal, while null or any other type is unequal.
    if (obj instanceof VectorTileFeature)
      equal = ((VectorTileFeature)obj).swigGetRawPtr() == this.swigGetRawPtr();
    return equal;
  }

  public long getId() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_getId(swigCPtr, this);
  }

  public String getLayerName() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_getLayerName(swigCPtr, this);
  }

  public MapTile getMapTile() {
    // Returns a new MapTile wrapper on each call, marked as owning the native result.
    return new MapTile(VectorTileFeatureModuleJNI.VectorTileFeature_getMapTile(swigCPtr, this), true);
  }

  @Override
  public int hashCode() {
    // Keeps the low 32 bits of the raw pointer, so 0x100000010 gives 16; equal features share a
    // pointer and therefore always share a hash.
    return (int) this.swigGetRawPtr();
  }

  @Override
  public String swigGetClassName() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_swigGetRawPtr(swigCPtr, this);
  }

}
