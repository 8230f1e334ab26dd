/*
 * Wraps a native polygon style that exposes its outline as a LineStyle read through
 * PolygonStyleModuleJNI. The constructor keeps the handle and the ownership flag, and delete frees
 * the native object at most once. swigCreatePolymorphicInstance chooses the Java wrapper for a raw
 * handle.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class PolygonStyle extends Style {
  /**
   * Native handle passed to every native call; delete sets it to 0 so a later delete skips the
   * release.
   */
  private transient long swigCPtr;
  
  public PolygonStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PolygonStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  /**
   * A 0 handle gives null and an attached Java object is returned as is. Otherwise the natively
   * named class is loaded from this package and built through its (long, boolean) constructor, and
   * failures are logged and give null.
   */
  public static PolygonStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = PolygonStyleModuleJNI.PolygonStyle_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (PolygonStyle)director;
    }
    String name = PolygonStyleModuleJNI.PolygonStyle_swigGetClassName(cPtr, null);
    PolygonStyle result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      Class<?>[] paramTypes = new Class<?>[] { long.class, boolean.class };
      Object[] objs = new Object[] { cPtr, cMemoryOwn };
      result = (PolygonStyle)cls.getDeclaredConstructor(paramTypes).newInstance(objs);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete so the object is freed only once.
        swigCMemOwn = false;
        PolygonStyleModuleJNI.delete_PolygonStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs the base class delete after this class has cleared its handle.
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public LineStyle getLineStyle() {
    long cPtr = PolygonStyleModuleJNI.PolygonStyle_getLineStyle(swigCPtr, this);
    // The line style handle is wrapped with ownership through
    // LineStyle.swigCreatePolymorphicInstance, so a subclass wrapper can result; a 0 handle gives
    // null.
    return (cPtr == 0) ? null : LineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public String swigGetClassName() {
    return PolygonStyleModuleJNI.PolygonStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PolygonStyleModuleJNI.PolygonStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PolygonStyleModuleJNI.PolygonStyle_swigGetRawPtr(swigCPtr, this);
  }

}
