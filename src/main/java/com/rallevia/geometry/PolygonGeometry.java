/*
 * Wraps a native polygon and exposes its center, outer ring, holes and rings through
 * PolygonGeometryModuleJNI. The polygon can be built from an outer ring alone, from an outer ring
 * plus holes, or from a list of rings. The base class receives the handle after
 * PolygonGeometry_SWIGSmartPtrUpcast has converted it, while this class keeps the unconverted
 * handle for its own calls. swigCreatePolymorphicInstance turns returned handles into Java objects
 * and reuses a bound Java object when one exists. delete frees the native polygon once and then
 * passes on to the base class.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.MapPosVectorVector;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * The class name has to stay as it is, because swigCreatePolymorphicInstance finds classes by
 * joining "com.rallevia.geometry." with the native class name.
 */
@DontObfuscate
public class PolygonGeometry extends Geometry {
  /**
   * Unconverted native handle used by every method of this class; it is zero after delete.
   */
  private transient long swigCPtr;

  public PolygonGeometry(long cPtr, boolean cMemoryOwn) {
    // The base class is given the converted handle, while the field below keeps the original one.
    super(PolygonGeometryModuleJNI.PolygonGeometry_SWIGSmartPtrUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public PolygonGeometry(MapPosVector poses) {
    // Each constructor creates the native polygon from its arguments and marks this wrapper as its
    // owner.
    this(PolygonGeometryModuleJNI.new_PolygonGeometry__SWIG_0(MapPosVector.getCPtr(poses), poses), true);
  }

  public PolygonGeometry(MapPosVector poses, MapPosVectorVector holes) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometry__SWIG_1(MapPosVector.getCPtr(poses), poses, MapPosVectorVector.getCPtr(holes), holes), true);
  }

  public PolygonGeometry(MapPosVectorVector rings) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometry__SWIG_2(MapPosVectorVector.getCPtr(rings), rings), true);
  }

  public static long getCPtr(PolygonGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static PolygonGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    PolygonGeometry result = (PolygonGeometry)PolygonGeometryModuleJNI.PolygonGeometry_swigGetDirectorObject(cPtr, null);
    if (result != null) {
      return result;
    }
    String className = PolygonGeometryModuleJNI.PolygonGeometry_swigGetClassName(cPtr, null);
    try {
      // For a native class name of PolygonGeometry, this loads
      // com.rallevia.geometry.PolygonGeometry and calls its (long, boolean) constructor.
      Class<?> clazz = Class.forName("com.rallevia.geometry." + className);
      java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      result = (PolygonGeometry)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) {
      // Reflection errors and a failed cast to PolygonGeometry are caught here, logged with the
      // class name, and turned into null.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
    return result;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free, so a later delete or finalize cannot free the polygon
        // twice.
        swigCMemOwn = false;
        PolygonGeometryModuleJNI.delete_PolygonGeometry(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this handle was already zero, so the base class always gets its own delete
    // call.
    super.delete();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  @Override
  public MapPos getCenterPos() {
    return new MapPos(PolygonGeometryModuleJNI.PolygonGeometry_getCenterPos(swigCPtr, this), true);
  }

  public MapPosVectorVector getHoles() {
    // Each of these getters returns a new wrapper around a fresh native result and marks it as
    // owning that result.
    return new MapPosVectorVector(PolygonGeometryModuleJNI.PolygonGeometry_getHoles(swigCPtr, this), true);
  }

  public MapPosVector getPoses() {
    return new MapPosVector(PolygonGeometryModuleJNI.PolygonGeometry_getPoses(swigCPtr, this), true);
  }

  public MapPosVectorVector getRings() {
    return new MapPosVectorVector(PolygonGeometryModuleJNI.PolygonGeometry_getRings(swigCPtr, this), true);
  }

  @Override
  public String swigGetClassName() {
    return PolygonGeometryModuleJNI.PolygonGeometry_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return PolygonGeometryModuleJNI.PolygonGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return PolygonGeometryModuleJNI.PolygonGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
