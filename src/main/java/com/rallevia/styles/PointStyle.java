/*
 * Wraps a native point style behind a Java handle. The constructor stores the handle and the
 * ownership flag, and each getter passes that handle to a static native call in
 * PointStyleModuleJNI. delete releases the native object at most once.
 * swigCreatePolymorphicInstance turns a raw handle into the most specific Java wrapper it can
 * find.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class PointStyle extends Style {
  /**
   * Native handle passed as the first argument of every native call; delete sets it to 0 so a
   * later delete skips the release.
   */
  private transient long swigCPtr;
  
  public PointStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PointStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  /**
   * A 0 handle gives null. Otherwise a Java object already attached to the native instance is
   * returned as is. Failing that, the class named by the native side is loaded from this package
   * and built through its (long, boolean) constructor, and any reflection failure is logged and
   * gives null.
   */
  public static PointStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = PointStyleModuleJNI.PointStyle_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (PointStyle)director;
    }
    String name = PointStyleModuleJNI.PointStyle_swigGetClassName(cPtr, null);
    PointStyle result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      Class<?>[] paramTypes = new Class<?>[] { long.class, boolean.class };
      Object[] objs = new Object[] { cPtr, cMemoryOwn };
      result = (PointStyle)cls.getDeclaredConstructor(paramTypes).newInstance(objs);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete, so a repeated call cannot free the same
        // object twice.
        swigCMemOwn = false;
        PointStyleModuleJNI.delete_PointStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs the base class delete after this class has cleared its own handle.
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public Bitmap getBitmap() {
    // Each call wraps the returned handle in a new Bitmap marked as owning it; a 0 handle gives
    // null.
    long cPtr = PointStyleModuleJNI.PointStyle_getBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickSize() {
    return PointStyleModuleJNI.PointStyle_getClickSize(swigCPtr, this);
  }

  public float getSize() {
    return PointStyleModuleJNI.PointStyle_getSize(swigCPtr, this);
  }

  public String swigGetClassName() {
    return PointStyleModuleJNI.PointStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PointStyleModuleJNI.PointStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PointStyleModuleJNI.PointStyle_swigGetRawPtr(swigCPtr, this);
  }

}
