/*
 * Wraps a native vector element that pairs a multi-geometry with a collection style, and forwards
 * its getters and setters through GeometryCollectionModuleJNI using the stored pointer. The public
 * constructor allocates the native element and owns it. Wrappers around existing native objects
 * come from the pointer constructor or from swigCreatePolymorphicInstance. The style and geometry
 * getters build owning Java wrappers through their types' polymorphic factories, so a concrete
 * subclass is returned when the native name maps to one.
 */
package com.rallevia.vectorelements;

import com.rallevia.geometry.MultiGeometry;
import com.rallevia.styles.GeometryCollectionStyle;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class GeometryCollection extends com.rallevia.vectorelements.VectorElement {
  private transient long swigCPtr;
  
  public GeometryCollection(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GeometryCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
    * Future-proof way (i.e. will enable polymorphic behaviour of objects) _and_ ownership aware way
    * to instantiate a Java object around pre-existing native object, keeping the same ownership
    * semantics as the caller (native code).
    */
  public static GeometryCollection swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = GeometryCollectionModuleJNI.GeometryCollection_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (GeometryCollection)director;
    }
    // With no bound Java object, reflection on the native class name picks the wrapper class. If
    // construction fails, the error is logged and null is returned, so callers must handle null.
    String name = GeometryCollectionModuleJNI.GeometryCollection_swigGetClassName(cPtr, null);
    GeometryCollection result = null;
    try {
      java.lang.Class<?> stubClass = java.lang.Class.forName("com.rallevia.vectorelements." + name);
      java.lang.Class<?>[] paramTypes = { long.class, boolean.class };
      java.lang.reflect.Constructor<?> ctor = stubClass.getDeclaredConstructor(paramTypes);
      java.lang.Object[] params = { cPtr, cMemoryOwn };
      result = (GeometryCollection)ctor.newInstance(params);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }

  public synchronized void delete() {
    // Releases this level first, then super.delete() lets VectorElement clear its own pointer. The
    // ownership flag is cleared before the native delete, so a later call from finalize does
    // nothing more.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GeometryCollectionModuleJNI.delete_GeometryCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void finalize() { delete(); }
  public GeometryCollectionStyle getStyle() {
    long cPtr = GeometryCollectionModuleJNI.GeometryCollection_getStyle(swigCPtr, this);
    // A pointer of 0 gives null; otherwise the result owns its native handle.
    return (cPtr == 0) ? null : GeometryCollectionStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public MultiGeometry getGeometry() {
    long cPtr = GeometryCollectionModuleJNI.GeometryCollection_getGeometry(swigCPtr, this);
    return (cPtr == 0) ? null : MultiGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setStyle(GeometryCollectionStyle style) {
    GeometryCollectionModuleJNI.GeometryCollection_setStyle(swigCPtr, this, GeometryCollectionStyle.getCPtr(style), style);
  }

  public void setGeometry(MultiGeometry geometry) {
    GeometryCollectionModuleJNI.GeometryCollection_setGeometry(swigCPtr, this, MultiGeometry.getCPtr(geometry), geometry);
  }

  public String swigGetClassName() {
    return GeometryCollectionModuleJNI.GeometryCollection_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return GeometryCollectionModuleJNI.GeometryCollection_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return GeometryCollectionModuleJNI.GeometryCollection_swigGetRawPtr(swigCPtr, this);
  }

  public GeometryCollection(MultiGeometry geometry, GeometryCollectionStyle style) {
    // Both arguments are passed as pointer and wrapper, and the pointer constructor stores the
    // returned pointer with ownership set to true.
    this(GeometryCollectionModuleJNI.new_GeometryCollection(MultiGeometry.getCPtr(geometry), geometry, GeometryCollectionStyle.getCPtr(style), style), true);
  }

}
