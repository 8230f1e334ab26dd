/*
 * Wraps a native 3D polygon style whose one exposed property, a side color, is read through
 * Polygon3DStyleModuleJNI. The constructor keeps the handle and the ownership flag, and delete
 * frees the native object at most once. swigCreatePolymorphicInstance picks the Java wrapper for a
 * raw handle.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class Polygon3DStyle extends Style {
  /**
   * Native handle passed to every native call; delete sets it to 0 so a later delete skips the
   * release.
   */
  private transient long swigCPtr;
  
  public Polygon3DStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Polygon3DStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  /**
   * A 0 handle gives null and an attached Java object is returned as is. Otherwise the class named
   * natively is loaded from this package and built through its (long, boolean) constructor, and
   * failures are logged and give null.
   */
  public static Polygon3DStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = Polygon3DStyleModuleJNI.Polygon3DStyle_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (Polygon3DStyle)director;
    }
    String name = Polygon3DStyleModuleJNI.Polygon3DStyle_swigGetClassName(cPtr, null);
    Polygon3DStyle result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      Class<?>[] paramTypes = new Class<?>[] { long.class, boolean.class };
      Object[] objs = new Object[] { cPtr, cMemoryOwn };
      result = (Polygon3DStyle)cls.getDeclaredConstructor(paramTypes).newInstance(objs);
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
        Polygon3DStyleModuleJNI.delete_Polygon3DStyle(swigCPtr);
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

  public Color getSideColor() {
    // Every call wraps the returned handle in a new owning Color, with no check for 0.
    return new Color(Polygon3DStyleModuleJNI.Polygon3DStyle_getSideColor(swigCPtr, this), true);
  }

  public String swigGetClassName() {
    return Polygon3DStyleModuleJNI.Polygon3DStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return Polygon3DStyleModuleJNI.Polygon3DStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return Polygon3DStyleModuleJNI.Polygon3DStyle_swigGetRawPtr(swigCPtr, this);
  }

}
