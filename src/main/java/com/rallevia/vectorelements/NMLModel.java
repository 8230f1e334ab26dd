/*
 * Wraps a native NMLModel, a Billboard subtype with a style, a rotation and a scale, by holding
 * its raw handle and sending every accessor to static methods in NMLModelModuleJNI. The public
 * constructors create an owned native model from a billboard, a geometry or a position, each with
 * an NMLModelStyle. The (long, boolean) constructor and swigCreatePolymorphicInstance wrap
 * existing handles. Rotation is read as an angle and an axis, and either part can be set alone or
 * both together through setRotation. delete releases the native model once when owned, then
 * continues into Billboard.delete.
 */
package com.rallevia.vectorelements;

import java.lang.reflect.Constructor;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapVec;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.NMLModelStyle;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class NMLModel extends Billboard {
  /**
   * Private copy of the native handle for this level; delete sets it to 0, and getCPtr reports 0
   * for a null model.
   */
  private transient long swigCPtr;

  public float getRotationAngle() {
    return NMLModelModuleJNI.NMLModel_getRotationAngle(swigCPtr, this);
  }

  public MapVec getRotationAxis() {
    // The axis comes back as a native handle wrapped with ownership set, giving a new MapVec
    // wrapper on each call.
    return new MapVec(NMLModelModuleJNI.NMLModel_getRotationAxis(swigCPtr, this), true);
  }

  public float getScale() {
    return NMLModelModuleJNI.NMLModel_getScale(swigCPtr, this);
  }

  public NMLModelStyle getStyle() {
    long cPtr = NMLModelModuleJNI.NMLModel_getStyle(swigCPtr, this);
    // Handle 0 means no style and yields null; otherwise NMLModelStyle's polymorphic factory picks
    // the concrete subclass.
    return (cPtr == 0) ? null : NMLModelStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setRotation(MapVec axis, float angle) {
    // Sends the axis and the angle in one native call, so both change together rather than through
    // two setter calls; a null axis becomes handle 0.
    NMLModelModuleJNI.NMLModel_setRotation(swigCPtr, this, MapVec.getCPtr(axis), axis, angle);
  }

  public void setRotationAngle(float angle) {
    // The angle is passed through unchanged as a float, with no range check or unit conversion on
    // the Java side.
    NMLModelModuleJNI.NMLModel_setRotationAngle(swigCPtr, this, angle);
  }

  public void setRotationAxis(MapVec axis) {
    NMLModelModuleJNI.NMLModel_setRotationAxis(swigCPtr, this, MapVec.getCPtr(axis), axis);
  }

  public void setScale(float scale) {
    // Passed straight to native code with no Java-side check, so zero or negative values reach it
    // unchanged.
    NMLModelModuleJNI.NMLModel_setScale(swigCPtr, this, scale);
  }

  public void setStyle(NMLModelStyle style) {
    NMLModelModuleJNI.NMLModel_setStyle(swigCPtr, this, NMLModelStyle.getCPtr(style), style);
  }

  public NMLModel(Billboard billboard, NMLModelStyle style) {
    this(NMLModelModuleJNI.new_NMLModel__SWIG_0(Billboard.getCPtr(billboard), billboard, NMLModelStyle.getCPtr(style), style), true);
  }

  public NMLModel(Geometry geometry, NMLModelStyle style) {
    // The three creating constructors differ only in their first argument; all pass the style
    // handle and take ownership of the result.
    this(NMLModelModuleJNI.new_NMLModel__SWIG_1(Geometry.getCPtr(geometry), geometry, NMLModelStyle.getCPtr(style), style), true);
  }

  public NMLModel(MapPos pos, NMLModelStyle style) {
    this(NMLModelModuleJNI.new_NMLModel__SWIG_2(MapPos.getCPtr(pos), pos, NMLModelStyle.getCPtr(style), style), true);
  }

  public NMLModel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(NMLModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static NMLModel swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // A null wrapper argument is used because none exists yet; an existing director object bound
    // to this native model is returned instead of a new wrapper.
    Object director = NMLModelModuleJNI.NMLModel_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (NMLModel)director;
    }
    String swigClassName = NMLModelModuleJNI.NMLModel_swigGetClassName(cPtr, null);
    Class<?> swigClass = null;
    NMLModel instance = null;
    try {
      // For a native class name "NMLModel" this loads com.rallevia.vectorelements.NMLModel and
      // calls its declared (long, boolean) constructor.
      swigClass = Class.forName("com.rallevia.vectorelements."+swigClassName);
      Class<?>[] swigMethodParameterTypes = new Class<?>[2];
      Object[] swigMethodParameters = new Object[2];
      swigMethodParameterTypes[0] = long.class;
      swigMethodParameterTypes[1] = boolean.class;
      swigMethodParameters[0] = Long.valueOf(cPtr);
      swigMethodParameters[1] = Boolean.valueOf(cMemoryOwn);
      Constructor<?> swigConstructor = swigClass.getDeclaredConstructor(swigMethodParameterTypes);
      instance = (NMLModel)swigConstructor.newInstance(swigMethodParameters);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: "+swigClassName+" error: "+e.getMessage());
    }
    return instance;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The shared inherited flag is cleared before freeing, so neither a second delete nor
      // Billboard.delete frees the model again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NMLModelModuleJNI.delete_NMLModel(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  public void finalize() {
    delete();
  }

  public String swigGetClassName() {
    return NMLModelModuleJNI.NMLModel_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return NMLModelModuleJNI.NMLModel_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return NMLModelModuleJNI.NMLModel_swigGetRawPtr(swigCPtr, this);
  }

}
