/*
 * Holds a native builder for 3D polygon styles. The no-argument constructor creates and owns the
 * builder, and setSideColor and getSideColor write and read its side color. buildStyle wraps the
 * style the native side produces as a Polygon3DStyle. All calls pass the stored handle to
 * Polygon3DStyleBuilderModuleJNI, and delete frees the builder at most once.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class Polygon3DStyleBuilder extends StyleBuilder {
  /**
   * Native builder handle; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  
  public Polygon3DStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Polygon3DStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  /**
   * A 0 handle gives null and an attached Java object is returned unchanged. Otherwise the native
   * class name is resolved in this package, for example "Polygon3DStyleBuilder" loads
   * com.rallevia.styles.Polygon3DStyleBuilder through its (long, boolean) constructor. Exceptions
   * are logged and give null.
   */
  public static Polygon3DStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (Polygon3DStyleBuilder)director;
    }
    String name = Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_swigGetClassName(cPtr, null);
    Polygon3DStyleBuilder result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      Class<?>[] paramTypes = new Class<?>[] { long.class, boolean.class };
      Object[] objs = new Object[] { cPtr, cMemoryOwn };
      result = (Polygon3DStyleBuilder)cls.getDeclaredConstructor(paramTypes).newInstance(objs);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }
  
  public Polygon3DStyleBuilder() {
    // The new native builder is owned by this wrapper and freed by delete.
    this(Polygon3DStyleBuilderModuleJNI.new_Polygon3DStyleBuilder(), true);
  }

  public Polygon3DStyle buildStyle() {
    long cPtr = Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_buildStyle(swigCPtr, this);
    // The result is wrapped with ownership true through
    // Polygon3DStyle.swigCreatePolymorphicInstance, so a subclass wrapper can come back.
    return (cPtr == 0) ? null : Polygon3DStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first stops a second delete from freeing the builder again.
        swigCMemOwn = false;
        Polygon3DStyleBuilderModuleJNI.delete_Polygon3DStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public Color getSideColor() {
    // A new owning Color is built around the returned handle on each call.
    return new Color(Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_getSideColor(swigCPtr, this), true);
  }

  public void setSideColor(Color sideColor) {
    // Passes the color's handle together with the Color object, which stays reachable during the
    // native call.
    Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_setSideColor(swigCPtr, this, Color.getCPtr(sideColor), sideColor);
  }

  public String swigGetClassName() {
    return Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return Polygon3DStyleBuilderModuleJNI.Polygon3DStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
