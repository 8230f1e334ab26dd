/*
 * Wraps a native line vector element behind a Java object that holds a raw handle, and forwards
 * every getter, setter and constructor to static native methods in LineModuleJNI along with that
 * handle. The public constructors build an owned native line from a geometry or from a position
 * vector, each with a style. The (long, boolean) constructor and swigCreatePolymorphicInstance
 * instead wrap a handle that already exists. Getters that return objects build new wrappers that
 * own their result, and delete releases the native line at most once and leaves swigCPtr at 0.
 */
package com.rallevia.vectorelements;

import java.lang.reflect.Constructor;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.LineStyle;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class Line extends VectorElement {
  /**
   * Native handle for this level of the hierarchy, kept apart from the superclass copy so delete
   * can zero it; 0 marks a null or released line.
   */
  private transient long swigCPtr;

  public LineGeometry getGeometry() {
    long cPtr = LineModuleJNI.Line_getGeometry(swigCPtr, this);
    // A 0 result means the native line has no geometry and maps to null; otherwise the handle is
    // wrapped with ownership set, and LineGeometry's polymorphic factory picks the concrete
    // subclass.
    return (cPtr == 0) ? null : LineGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }


  public Line(LineGeometry geometry, LineStyle style) {
    // getCPtr turns a null geometry or style into handle 0 before the native constructor runs; the
    // new native object is owned, so delete frees it.
    this(LineModuleJNI.new_Line__SWIG_0(LineGeometry.getCPtr(geometry), geometry, LineStyle.getCPtr(style), style), true);
  }

  public Line(MapPosVector poses, LineStyle style) {
    this(LineModuleJNI.new_Line__SWIG_1(MapPosVector.getCPtr(poses), poses, LineStyle.getCPtr(style), style), true);
  }

  /**
   * Hands the same handle to the superclass and keeps a private copy; cMemoryOwn decides whether
   * delete frees the native object.
   */
  public Line(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Line obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static Line swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // The wrapper argument is null because no Java object exists for this handle yet; a non-null
    // director is an existing Java object bound to the native line and is returned as is.
    Object director = LineModuleJNI.Line_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (Line)director;
    }
    String swigClassName = LineModuleJNI.Line_swigGetClassName(cPtr, null);
    Class<?> swigClass = null;
    Line instance = null;
    try {
      // The native class name is resolved in this package, so a name "Line" loads
      // com.rallevia.vectorelements.Line, whose declared (long, boolean) constructor is then
      // invoked.
      swigClass = Class.forName("com.rallevia.vectorelements."+swigClassName);
      Class<?>[] swigMethodParameterTypes = new Class<?>[2];
      Object[] swigMethodParameters = new Object[2];
      swigMethodParameterTypes[0] = long.class;
      swigMethodParameterTypes[1] = boolean.class;
      swigMethodParameters[0] = Long.valueOf(cPtr);
      swigMethodParameters[1] = Boolean.valueOf(cMemoryOwn);
      Constructor<?> swigConstructor = swigClass.getDeclaredConstructor(swigMethodParameterTypes);
      instance = (Line)swigConstructor.newInstance(swigMethodParameters);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: "+swigClassName+" error: "+e.getMessage());
    }
    return instance;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete so a second call, or super.delete reading the
      // same inherited flag, does not free the object again; a non-owning wrapper only drops its
      // handle.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LineModuleJNI.delete_Line(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  public void finalize() {
    delete();
  }

  public MapPosVector getPoses() {
    // No 0 check here: the native result is always wrapped in a new MapPosVector with ownership
    // set.
    return new MapPosVector(LineModuleJNI.Line_getPoses(swigCPtr, this), true);
  }

  public LineStyle getStyle() {
    long cPtr = LineModuleJNI.Line_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : LineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setGeometry(LineGeometry geometry) {
    LineModuleJNI.Line_setGeometry(swigCPtr, this, LineGeometry.getCPtr(geometry), geometry);
  }

  public void setPoses(MapPosVector poses) {
    LineModuleJNI.Line_setPoses(swigCPtr, this, MapPosVector.getCPtr(poses), poses);
  }

  public void setStyle(LineStyle style) {
    LineModuleJNI.Line_setStyle(swigCPtr, this, LineStyle.getCPtr(style), style);
  }

  public String swigGetClassName() {
    return LineModuleJNI.Line_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return LineModuleJNI.Line_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return LineModuleJNI.Line_swigGetRawPtr(swigCPtr, this);
  }

}
