/*
 * Wraps a native builder for vector tile features. setId, setLayerName and setMapTile write to the
 * native builder and the matching getters read from it. buildVectorTileFeature asks the builder
 * for a feature and wraps the result. The Java side holds only the handle and no copy of these
 * values, so every read and write goes through VectorTileFeatureBuilderModuleJNI. Equality and
 * hashing follow the raw native pointer, as in VectorTileFeature, and delete frees the native
 * builder once before passing on to the base class.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapTile;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * The class name has to stay as it is, because swigCreatePolymorphicInstance finds classes by
 * joining "com.rallevia.geometry." with the native class name.
 */
@DontObfuscate
public class VectorTileFeatureBuilder extends FeatureBuilder {
  /**
   * Native builder handle used by every method of this class; it is zero after delete.
   */
  private transient long swigCPtr;

  public VectorTileFeatureBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public VectorTileFeatureBuilder() {
    // Creates a native builder and marks this wrapper as its owner.
    this(VectorTileFeatureBuilderModuleJNI.new_VectorTileFeatureBuilder(), true);
  }

  public static long getCPtr(VectorTileFeatureBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VectorTileFeatureBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    VectorTileFeatureBuilder result = (VectorTileFeatureBuilder)VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_swigGetDirectorObject(cPtr, null);
    if (result != null) {
      return result;
    }
    String className = VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_swigGetClassName(cPtr, null);
    try {
      // Resolves com.rallevia.geometry plus the native class name, which must name a class with a
      // (long, boolean) constructor that is a VectorTileFeatureBuilder.
      Class<?> clazz = Class.forName("com.rallevia.geometry." + className);
      java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      result = (VectorTileFeatureBuilder)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) {
      // Covers reflection errors and a failed cast; the class name is logged and null is returned.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
    return result;
  }

  public VectorTileFeature buildVectorTileFeature() {
    long cPtr = VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_buildVectorTileFeature(swigCPtr, this);
    // A zero handle yields null. Otherwise VectorTileFeature.swigCreatePolymorphicInstance reuses
    // a bound Java object or builds a new wrapper that owns the handle.
    return (cPtr == 0) ? null : VectorTileFeature.swigCreatePolymorphicInstance(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free, so a second delete, such as finalize after an explicit
        // call, does nothing to the builder.
        swigCMemOwn = false;
        VectorTileFeatureBuilderModuleJNI.delete_VectorTileFeatureBuilder(swigCPtr);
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
    // Equal only to another VectorTileFeatureBuilder with the same raw native pointer; null and
    // other types compare unequal.
    if (obj instanceof VectorTileFeatureBuilder)
      equal = ((VectorTileFeatureBuilder)obj).swigGetRawPtr() == this.swigGetRawPtr();
    return equal;
  }

  public long getId() {
    return VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_getId(swigCPtr, this);
  }

  public String getLayerName() {
    return VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_getLayerName(swigCPtr, this);
  }

  public MapTile getMapTile() {
    return new MapTile(VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_getMapTile(swigCPtr, this), true);
  }

  @Override
  public int hashCode() {
    // The cast keeps the low 32 bits of the raw pointer, so builders that are equal by pointer
    // always hash alike.
    return (int) this.swigGetRawPtr();
  }

  public void setId(long id) {
    // Writes straight to the native builder; getId reads the value back from the same handle.
    VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_setId(swigCPtr, this, id);
  }

  public void setLayerName(String layerName) {
    VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_setLayerName(swigCPtr, this, layerName);
  }

  public void setMapTile(MapTile mapTile) {
    // The tile is passed both as a handle and as an object, and nothing is stored on the Java
    // side.
    VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_setMapTile(swigCPtr, this, MapTile.getCPtr(mapTile), mapTile);
  }

  @Override
  public String swigGetClassName() {
    return VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return VectorTileFeatureBuilderModuleJNI.VectorTileFeatureBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
