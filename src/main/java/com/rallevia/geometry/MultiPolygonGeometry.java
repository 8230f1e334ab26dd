package com.rallevia.geometry;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * MultiGeometry containing only 2D polygon subgeometries.
 */
@DontObfuscate
public class MultiPolygonGeometry extends MultiGeometry {
  /**
   * Third copy of the handle. This class's delete() zeroes it first, then MultiGeometry and
   * Geometry zero theirs.
   */
  private transient long swigCPtr;

  public MultiPolygonGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  
  /**
   * Returns the geometry instance at position idx within the list of geometries.
   * @param idx The index of the geometry.
   */
  @Override
  public PolygonGeometry getGeometry(int idx) {
    long cPtr = MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_getGeometry(swigCPtr, this, idx);
    return (cPtr == 0) ? null : PolygonGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  
  /**
   * Constructs MultiPolygonGeometry from a vector of polygon geometries.
   */
  public MultiPolygonGeometry(PolygonGeometryVector geometries) {
    // The native object is built from the polygon vector and owned by this wrapper.
    this(MultiPolygonGeometryModuleJNI.new_MultiPolygonGeometry(PolygonGeometryVector.getCPtr(geometries), geometries), true);
  }

  public static long getCPtr(MultiPolygonGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Same polymorphic lookup as the other factories. A native name that is not a
   * MultiPolygonGeometry subclass fails the cast inside the try block, is logged, and returns
   * null.
   */
  @SuppressWarnings("deprecation")
  public static MultiPolygonGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    MultiPolygonGeometry obj = (MultiPolygonGeometry)MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return obj;
    }
    String clsName = MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> cls = Class.forName("com.rallevia.geometry." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Object[] params = new Object[] { cPtr, cMemoryOwn };
      java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor(paramTypes);
      return (MultiPolygonGeometry)ctor.newInstance(params);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Clearing swigCMemOwn before the native delete stops MultiGeometry.delete() from freeing the
   * same object a second time.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MultiPolygonGeometryModuleJNI.delete_MultiPolygonGeometry(swigCPtr);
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
    return MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetClassName(swigCPtr, this);
  }

  /**
   * Returns the Java director object of the native instance, if any.
   * Internal use only.
   */
  @Override
  public Object swigGetDirectorObject() {
    return MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  /**
   * Returns the internal native pointer.
   * Internal use only.
   */
  @Override
  public long swigGetRawPtr() {
    return MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetRawPtr(swigCPtr, this);
  }
}
