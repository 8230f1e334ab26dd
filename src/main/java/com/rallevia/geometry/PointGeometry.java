/*
 * Wraps a native point geometry in a Java object that holds its handle and forwards construction,
 * position queries and release to the static native methods of PointGeometryModuleJNI.
 * swigCreatePolymorphicInstance turns a handle coming back from native code into a Java object. It
 * first reuses a Java object already bound to that handle, and otherwise builds one by reflection
 * from the native class name. delete frees the native object at most once and then passes on to
 * the base class, and finalize calls it as a fallback.
 */
package com.rallevia.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * The class name has to stay as it is, because swigCreatePolymorphicInstance finds classes by
 * joining "com.rallevia.geometry." with the native class name.
 */
@DontObfuscate
public class PointGeometry extends Geometry {
  /**
   * Native handle used by every method of this class; it is zero once delete has run, and from
   * then on every forwarding call receives zero.
   */
  private transient long swigCPtr;

  public PointGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public PointGeometry(MapPos pos) {
    // Creates the native point from pos and marks the new wrapper as its owner, so delete will
    // free it.
    this(PointGeometryModuleJNI.new_PointGeometry(MapPos.getCPtr(pos), pos), true);
  }

  public static long getCPtr(PointGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static PointGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    PointGeometry result = (PointGeometry)PointGeometryModuleJNI.PointGeometry_swigGetDirectorObject(cPtr, null);
    if (result != null) {
      return result;
    }
    String className = PointGeometryModuleJNI.PointGeometry_swigGetClassName(cPtr, null);
    try {
      // A native class name of PointGeometry resolves to com.rallevia.geometry.PointGeometry; the
      // class found must offer a (long, boolean) constructor.
      Class<?> clazz = Class.forName("com.rallevia.geometry." + className);
      java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      result = (PointGeometry)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) {
      // A missing class, a missing constructor, a throwing constructor, or a class that is not a
      // PointGeometry (the cast throws inside the try) all end here, are logged with the class
      // name, and give null.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
    return result;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native free means a second delete, such as finalize after
        // an explicit call, cannot free the same native object twice.
        swigCMemOwn = false;
        PointGeometryModuleJNI.delete_PointGeometry(swigCPtr);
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
  public MapPos getCenterPos() {
    // Each call builds a new MapPos around a fresh native result and passes true, so that wrapper
    // is responsible for the returned object.
    return new MapPos(PointGeometryModuleJNI.PointGeometry_getCenterPos(swigCPtr, this), true);
  }

  public MapPos getPos() {
    return new MapPos(PointGeometryModuleJNI.PointGeometry_getPos(swigCPtr, this), true);
  }

  @Override
  public String swigGetClassName() {
    return PointGeometryModuleJNI.PointGeometry_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return PointGeometryModuleJNI.PointGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return PointGeometryModuleJNI.PointGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
