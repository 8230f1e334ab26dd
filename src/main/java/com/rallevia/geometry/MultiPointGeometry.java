package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * MultiGeometry containing only 2D point subgeometries.
 */
@DontObfuscate
public class MultiPointGeometry extends MultiGeometry {
  /**
   * Third copy of the handle. This class's delete() zeroes it before the superclasses zero theirs.
   */
  private transient long swigCPtr;

  public MultiPointGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  
  /**
   * Returns the geometry instance at position idx within the list of geometries.
   * @param idx The index of the geometry.
   */
  @Override
  public PointGeometry getGeometry(int idx) {
    long cPtr = MultiPointGeometryModuleJNI.MultiPointGeometry_getGeometry(swigCPtr, this, idx);
    return (cPtr == 0) ? null : PointGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  
  /**
   * Constructs MultiPointGeometry from a vector of point geometries.
   */
  public MultiPointGeometry(PointGeometryVector geometries) {
    // The native object is built from the point vector and owned by this wrapper.
    this(MultiPointGeometryModuleJNI.new_MultiPointGeometry(PointGeometryVector.getCPtr(geometries), geometries), true);
  }

  public static long getCPtr(MultiPointGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Looks up a director object first, then the class by native name. A wrong class fails the cast
   * inside the try block, is logged, and returns null.
   */
  @SuppressWarnings("deprecation")
  public static MultiPointGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    MultiPointGeometry obj = (MultiPointGeometry)MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return obj;
    }
    String clsName = MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> cls = Class.forName("com.rallevia.geometry." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Object[] params = new Object[] { cPtr, cMemoryOwn };
      java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor(paramTypes);
      return (MultiPointGeometry)ctor.newInstance(params);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Clears swigCMemOwn before the native delete, so MultiGeometry.delete() skips freeing and only
   * zeroes its own handle.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MultiPointGeometryModuleJNI.delete_MultiPointGeometry(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() { delete(); }

  /**
   * Returns the internal name of the Java wrapper class.
   * Internal use only.
   */
  @Override
  public String swigGetClassName() {
    return MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetClassName(swigCPtr, this);
  }

  /**
   * Returns the Java director object of the native instance, if any.
   * Internal use only.
   */
  @Override
  public Object swigGetDirectorObject() {
    return MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  /**
   * Returns the internal native pointer.
   * Internal use only.
   */
  @Override
  public long swigGetRawPtr() {
    return MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetRawPtr(swigCPtr, this);
  }
}
