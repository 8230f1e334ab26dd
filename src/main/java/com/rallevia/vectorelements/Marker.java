/*
 * Wraps a native marker, a Billboard subtype, by holding its raw handle and forwarding style
 * access and the class-name and director lookups to static methods in MarkerModuleJNI. The three
 * public constructors build an owned native marker from a billboard, a geometry or a position,
 * each with a MarkerStyle. The (long, boolean) constructor and swigCreatePolymorphicInstance wrap
 * handles that already exist. delete frees the native marker only when owned, zeroes this level's
 * handle, then continues up through Billboard.delete.
 */
package com.rallevia.vectorelements;

import java.lang.reflect.Constructor;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class Marker extends Billboard {
  /**
   * Kept apart from Billboard's copy of the same handle; 0 means null or already released.
   */
  private transient long swigCPtr;

  public Marker(Billboard billboard, MarkerStyle style) {
    // A null billboard or style is passed as handle 0 through getCPtr, and the resulting native
    // marker is owned by this wrapper.
    this(MarkerModuleJNI.new_Marker__SWIG_0(Billboard.getCPtr(billboard), billboard, MarkerStyle.getCPtr(style), style), true);
  }

  public Marker(Geometry geometry, MarkerStyle style) {
    this(MarkerModuleJNI.new_Marker__SWIG_1(Geometry.getCPtr(geometry), geometry, MarkerStyle.getCPtr(style), style), true);
  }

  public Marker(MapPos pos, MarkerStyle style) {
    this(MarkerModuleJNI.new_Marker__SWIG_2(MapPos.getCPtr(pos), pos, MarkerStyle.getCPtr(style), style), true);
  }

  public Marker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Marker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static Marker swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // Null is passed because no wrapper exists yet; a non-null director is the Java object already
    // tied to this native marker and is reused instead of creating a second wrapper.
    Object director = MarkerModuleJNI.Marker_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (Marker)director;
    }
    String swigClassName = MarkerModuleJNI.Marker_swigGetClassName(cPtr, null);
    Class<?> swigClass = null;
    Marker instance = null;
    try {
      // A native class name such as "Marker" becomes com.rallevia.vectorelements.Marker, whose
      // declared (long, boolean) constructor is then invoked reflectively.
      swigClass = Class.forName("com.rallevia.vectorelements."+swigClassName);
      Class<?>[] swigMethodParameterTypes = new Class<?>[2];
      Object[] swigMethodParameters = new Object[2];
      swigMethodParameterTypes[0] = long.class;
      swigMethodParameterTypes[1] = boolean.class;
      swigMethodParameters[0] = Long.valueOf(cPtr);
      swigMethodParameters[1] = Boolean.valueOf(cMemoryOwn);
      Constructor<?> swigConstructor = swigClass.getDeclaredConstructor(swigMethodParameterTypes);
      instance = (Marker)swigConstructor.newInstance(swigMethodParameters);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: "+swigClassName+" error: "+e.getMessage());
    }
    return instance;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the inherited ownership flag first keeps a repeated delete, or the superclass
      // delete that follows, from freeing the same native object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MarkerModuleJNI.delete_Marker(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native marker is
   * released even if delete was never called.
   */
  public void finalize() {
    delete();
  }

  public MarkerStyle getStyle() {
    long cPtr = MarkerModuleJNI.Marker_getStyle(swigCPtr, this);
    // Handle 0 maps to null; otherwise the style is wrapped with ownership set through
    // MarkerStyle's polymorphic factory.
    return (cPtr == 0) ? null : MarkerStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setStyle(MarkerStyle style) {
    MarkerModuleJNI.Marker_setStyle(swigCPtr, this, MarkerStyle.getCPtr(style), style);
  }

  public String swigGetClassName() {
    return MarkerModuleJNI.Marker_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MarkerModuleJNI.Marker_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return MarkerModuleJNI.Marker_swigGetRawPtr(swigCPtr, this);
  }

}
