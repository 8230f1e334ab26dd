/*
 * Holds a native builder for point styles. The no-argument constructor creates and owns a native
 * builder, and the setters push bitmap, size and click size into it. buildStyle asks the native
 * side for a new style and wraps it as a PointStyle. Getters and setters all pass the stored
 * handle to PointStyleBuilderModuleJNI, and delete releases the native builder at most once.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class PointStyleBuilder extends StyleBuilder {
  /**
   * Native builder handle used by every forwarding method; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  
  public PointStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PointStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  /**
   * Maps a raw handle to a wrapper: 0 gives null, and an attached Java object is returned
   * unchanged. Otherwise the native class name is resolved in this package, for example
   * "PointStyleBuilder" loads com.rallevia.styles.PointStyleBuilder and calls its (long, boolean)
   * constructor. Exceptions are logged and give null.
   */
  public static PointStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (PointStyleBuilder)director;
    }
    String name = PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetClassName(cPtr, null);
    PointStyleBuilder result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      Class<?>[] paramTypes = new Class<?>[] { long.class, boolean.class };
      Object[] objs = new Object[] { cPtr, cMemoryOwn };
      result = (PointStyleBuilder)cls.getDeclaredConstructor(paramTypes).newInstance(objs);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }
  
  public PointStyleBuilder() {
    // The new native builder is owned by this wrapper, so delete will free it.
    this(PointStyleBuilderModuleJNI.new_PointStyleBuilder(), true);
  }

  public PointStyle buildStyle() {
    long cPtr = PointStyleBuilderModuleJNI.PointStyleBuilder_buildStyle(swigCPtr, this);
    // The built style is wrapped with ownership true through
    // PointStyle.swigCreatePolymorphicInstance, so the result can be a more specific subclass
    // wrapper than PointStyle.
    return (cPtr == 0) ? null : PointStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first means a second delete call never frees the builder again.
        swigCMemOwn = false;
        PointStyleBuilderModuleJNI.delete_PointStyleBuilder(swigCPtr);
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
    long cPtr = PointStyleBuilderModuleJNI.PointStyleBuilder_getBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickSize() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_getClickSize(swigCPtr, this);
  }

  public float getSize() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_getSize(swigCPtr, this);
  }

  public void setBitmap(Bitmap bitmap) {
    // Both the bitmap's handle and the Bitmap object itself go to the native call, so the Java
    // object stays reachable while the call runs.
    PointStyleBuilderModuleJNI.PointStyleBuilder_setBitmap(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
  }

  public void setClickSize(float clickSize) {
    PointStyleBuilderModuleJNI.PointStyleBuilder_setClickSize(swigCPtr, this, clickSize);
  }

  public void setSize(float size) {
    PointStyleBuilderModuleJNI.PointStyleBuilder_setSize(swigCPtr, this, size);
  }

  public String swigGetClassName() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
