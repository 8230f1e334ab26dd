package com.rallevia.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Geometry representing a 2D line.
 */
@DontObfuscate
public class LineGeometry extends Geometry {
  /**
   * Each class in the hierarchy keeps its own copy of the native handle. delete() zeroes this
   * copy, so any call after delete passes 0 to native code.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native handle. cMemoryOwn decides whether delete() frees it, and the same
   * value is passed up so every level holds it.
   */
  public LineGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  
  /**
   * Constructs LineGeometry from a list of points.
   * The points are given as a MapPosVector.
   */
  public LineGeometry(MapPosVector poses) {
    // The new native object is owned by this wrapper and freed by delete().
    this(LineGeometryModuleJNI.new_LineGeometry(MapPosVector.getCPtr(poses), poses), true);
  }

  /**
   * Null maps to 0, so a null Java argument reaches native code as a zero handle.
   */
  public static long getCPtr(LineGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the most derived wrapper for a handle. A director object is returned as is; otherwise
   * the class is looked up by its native name. Any reflection or cast failure is logged and yields
   * null, not an exception.
   */
  @SuppressWarnings("deprecation")
  public static LineGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    LineGeometry obj = (LineGeometry)LineGeometryModuleJNI.LineGeometry_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return obj;
    }
    String clsName = LineGeometryModuleJNI.LineGeometry_swigGetClassName(cPtr, null);
    try {
      // Lookup is limited to com.rallevia.geometry, and the class needs a (long, boolean)
      // constructor.
      Class<?> cls = Class.forName("com.rallevia.geometry." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Object[] params = new Object[] { cPtr, cMemoryOwn };
      java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor(paramTypes);
      return (LineGeometry)ctor.newInstance(params);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Clears the shared swigCMemOwn flag before freeing. A second call, the finalizer, or
   * super.delete() then never frees the same object again.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LineGeometryModuleJNI.delete_LineGeometry(swigCPtr);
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
    return new MapPos(LineGeometryModuleJNI.LineGeometry_getCenterPos(swigCPtr, this), true);
  }

  /**
   * Returns the list of poses of the line.
   */
  public MapPosVector getPoses() {
    return new MapPosVector(LineGeometryModuleJNI.LineGeometry_getPoses(swigCPtr, this), true);
  }

  /**
   * Returns the internal name of the Java wrapper class.
   * Internal use only.
   */
  @Override
  public String swigGetClassName() {
    return LineGeometryModuleJNI.LineGeometry_swigGetClassName(swigCPtr, this);
  }

  /**
   * Returns the Java director object of the native instance, if any.
   * Internal use only.
   */
  @Override
  public Object swigGetDirectorObject() {
    return LineGeometryModuleJNI.LineGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  /**
   * Returns the internal native pointer.
   * Internal use only.
   */
  @Override
  public long swigGetRawPtr() {
    return LineGeometryModuleJNI.LineGeometry_swigGetRawPtr(swigCPtr, this);
  }
}
