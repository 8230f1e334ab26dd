package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * MultiGeometry containing only 2D line subgeometries.
 */
@DontObfuscate
public class MultiLineGeometry extends MultiGeometry {
  /**
   * Third copy of the same handle, after Geometry and MultiGeometry. delete() here zeroes it
   * first.
   */
  private transient long swigCPtr;

  public MultiLineGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  
  /**
   * Returns the geometry instance at position idx within the list of geometries.
   * @param idx The index of the geometry.
   */
  @Override
  public LineGeometry getGeometry(int idx) {
    long cPtr = MultiLineGeometryModuleJNI.MultiLineGeometry_getGeometry(swigCPtr, this, idx);
    return (cPtr == 0) ? null : LineGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  
  /**
   * Constructs MultiLineGeometry from a vector of line geometries.
   */
  public MultiLineGeometry(LineGeometryVector geometries) {
    // The native object is built from the line vector and owned by this wrapper.
    this(MultiLineGeometryModuleJNI.new_MultiLineGeometry(LineGeometryVector.getCPtr(geometries), geometries), true);
  }

  public static long getCPtr(MultiLineGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Same lookup as MultiGeometry's factory, but the result must cast to MultiLineGeometry. A
   * mismatch is caught in the try block, logged, and returns null.
   */
  @SuppressWarnings("deprecation")
  public static MultiLineGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    MultiLineGeometry obj = (MultiLineGeometry)MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return obj;
    }
    String clsName = MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> cls = Class.forName("com.rallevia.geometry." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Object[] params = new Object[] { cPtr, cMemoryOwn };
      java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor(paramTypes);
      return (MultiLineGeometry)ctor.newInstance(params);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * The native object is freed only at this level: swigCMemOwn is cleared first.
   * MultiGeometry.delete() then sees it unset and only zeroes its handle.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MultiLineGeometryModuleJNI.delete_MultiLineGeometry(swigCPtr);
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
    return MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetClassName(swigCPtr, this);
  }

  /**
   * Returns the Java director object of the native instance, if any.
   * Internal use only.
   */
  @Override
  public Object swigGetDirectorObject() {
    return MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  /**
   * Returns the internal native pointer.
   * Internal use only.
   */
  @Override
  public long swigGetRawPtr() {
    return MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetRawPtr(swigCPtr, this);
  }
}
