/*
 * Holds a native builder for polygon styles. The no-argument constructor creates and owns the
 * builder, and setLineStyle and getLineStyle write and read its line style. buildStyle wraps the
 * produced style as a PolygonStyle. All calls pass the stored handle to
 * PolygonStyleBuilderModuleJNI, and delete frees the builder at most once.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class PolygonStyleBuilder extends StyleBuilder {
  /**
   * Native builder handle; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  
  public PolygonStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PolygonStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  
  /**
   * A 0 handle gives null and an attached Java object is returned unchanged. Otherwise the native
   * class name is resolved in this package, for example "PolygonStyleBuilder" loads
   * com.rallevia.styles.PolygonStyleBuilder through its (long, boolean) constructor. Exceptions
   * are logged and give null.
   */
  public static PolygonStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (PolygonStyleBuilder)director;
    }
    String name = PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_swigGetClassName(cPtr, null);
    PolygonStyleBuilder result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      Class<?>[] paramTypes = new Class<?>[] { long.class, boolean.class };
      Object[] objs = new Object[] { cPtr, cMemoryOwn };
      result = (PolygonStyleBuilder)cls.getDeclaredConstructor(paramTypes).newInstance(objs);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }
  
  public PolygonStyleBuilder() {
    // The new native builder is owned by this wrapper and freed by delete.
    this(PolygonStyleBuilderModuleJNI.new_PolygonStyleBuilder(), true);
  }

  public PolygonStyle buildStyle() {
    long cPtr = PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_buildStyle(swigCPtr, this);
    // The result is wrapped with ownership true through
    // PolygonStyle.swigCreatePolymorphicInstance, so a subclass wrapper can come back; 0 gives
    // null.
    return (cPtr == 0) ? null : PolygonStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first stops a second delete from freeing the builder again.
        swigCMemOwn = false;
        PolygonStyleBuilderModuleJNI.delete_PolygonStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public LineStyle getLineStyle() {
    long cPtr = PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_getLineStyle(swigCPtr, this);
    // Each call builds a new owning wrapper, possibly a LineStyle subclass; 0 gives null.
    return (cPtr == 0) ? null : LineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setLineStyle(LineStyle lineStyle) {
    // Passes the line style's handle together with the object, which stays reachable during the
    // native call.
    PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_setLineStyle(swigCPtr, this, LineStyle.getCPtr(lineStyle), lineStyle);
  }

  public String swigGetClassName() {
    return PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PolygonStyleBuilderModuleJNI.PolygonStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
