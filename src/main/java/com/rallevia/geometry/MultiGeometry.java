package com.rallevia.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Geometry representing a collection of 2D geometries.
 */
@DontObfuscate
public class MultiGeometry extends Geometry {
  /**
   * Shadow handle, zeroed by this class's delete() before MultiGeometry's superclass zeroes its
   * own.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing handle. cMemoryOwn is forwarded so Geometry and this class agree on
   * ownership.
   */
  public MultiGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  
  /**
   * Constructs MultiGeometry from a vector of geometries.
   */
  public MultiGeometry(GeometryVector geometries) {
    // Builds the native collection from the vector's contents. This wrapper owns the result.
    this(MultiGeometryModuleJNI.new_MultiGeometry(GeometryVector.getCPtr(geometries), geometries), true);
  }

  public static long getCPtr(MultiGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Picks the most derived wrapper, such as a subclass in this package, by director object or
   * native class name. Failures, including a failed cast, are logged and return null.
   */
  @SuppressWarnings("deprecation")
  public static MultiGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    MultiGeometry obj = (MultiGeometry)MultiGeometryModuleJNI.MultiGeometry_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return obj;
    }
    String clsName = MultiGeometryModuleJNI.MultiGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> cls = Class.forName("com.rallevia.geometry." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Object[] params = new Object[] { cPtr, cMemoryOwn };
      java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor(paramTypes);
      return (MultiGeometry)ctor.newInstance(params);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Frees only if swigCMemOwn is still set. Subclasses clear the flag before calling here, so a
   * subclass-owned object is never freed twice.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MultiGeometryModuleJNI.delete_MultiGeometry(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() { delete(); }

  /**
   * Returns the center point of the geometry.
   */
  @Override
  public MapPos getCenterPos() {
    return new MapPos(MultiGeometryModuleJNI.MultiGeometry_getCenterPos(swigCPtr, this), true);
  }

  
  /**
   * Returns the geometry instance at position idx within the list of geometries.
   * @param idx The index of the geometry.
   */
  public Geometry getGeometry(int idx) {
    // A zero handle means no geometry was returned and becomes null. Otherwise the element is
    // wrapped through Geometry's factory as its runtime class, owning its handle.
    long cPtr = MultiGeometryModuleJNI.MultiGeometry_getGeometry(swigCPtr, this, idx);
    return (cPtr == 0) ? null : Geometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Returns the number of geometries.
   */
  public int getGeometryCount() {
    // Returns an int, the same type as getGeometry's idx.
    return MultiGeometryModuleJNI.MultiGeometry_getGeometryCount(swigCPtr, this);
  }

  /**
   * Returns the internal name of the Java wrapper class.
   * Internal use only.
   */
  @Override
  public String swigGetClassName() {
    return MultiGeometryModuleJNI.MultiGeometry_swigGetClassName(swigCPtr, this);
  }

  /**
   * Returns the Java director object of the native instance, if any.
   * Internal use only.
   */
  @Override
  public Object swigGetDirectorObject() {
    return MultiGeometryModuleJNI.MultiGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  /**
   * Returns the internal native pointer.
   * Internal use only.
   */
  @Override
  public long swigGetRawPtr() {
    return MultiGeometryModuleJNI.MultiGeometry_swigGetRawPtr(swigCPtr, this);
  }
}
