/*
 * Declares the static native functions that NMLModel forwards to. Each takes the model's raw
 * handle first and mostly the wrapper too, with object arguments passed as a handle plus wrapper.
 * Rotation angle and scale cross as plain floats, while the rotation axis and the style cross as
 * handles. Long results are handles that the Java side wraps, and 0 is read as no object for the
 * style.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapVec;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.NMLModelStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate()
public class NMLModelModuleJNI {
  public final static native long NMLModel_SWIGSmartPtrUpcast(long modelPtr);

  public final static native float NMLModel_getRotationAngle(long modelPtr, NMLModel model);
  public final static native long NMLModel_getRotationAxis(long modelPtr, NMLModel model);
  public final static native float NMLModel_getScale(long modelPtr, NMLModel model);
  public final static native long NMLModel_getStyle(long modelPtr, NMLModel model);
  /**
   * Carries the axis and the angle together, so one native call updates both parts of the
   * rotation.
   */
  public final static native void NMLModel_setRotation(long modelPtr, NMLModel model, long axisPtr, MapVec axis, float angle);
  public final static native void NMLModel_setRotationAngle(long modelPtr, NMLModel model, float angle);
  public final static native void NMLModel_setRotationAxis(long modelPtr, NMLModel model, long axisPtr, MapVec axis);
  public final static native void NMLModel_setScale(long modelPtr, NMLModel model, float scale);
  public final static native void NMLModel_setStyle(long modelPtr, NMLModel model, long stylePtr, NMLModelStyle style);
  public final static native String NMLModel_swigGetClassName(long modelPtr, NMLModel model);
  public final static native Object NMLModel_swigGetDirectorObject(long modelPtr, NMLModel model);
  public final static native long NMLModel_swigGetRawPtr(long modelPtr, NMLModel model);
  public final static native void delete_NMLModel(long modelPtr);
  /**
   * The three constructor entry points return a new native model's handle, which NMLModel owns and
   * later passes to delete_NMLModel.
   */
  public final static native long new_NMLModel__SWIG_0(long billboardPtr, Billboard billboard, long stylePtr, NMLModelStyle style);
  public final static native long new_NMLModel__SWIG_1(long geometryPtr, Geometry geometry, long stylePtr, NMLModelStyle style);
  public final static native long new_NMLModel__SWIG_2(long posPtr, MapPos pos, long stylePtr, NMLModelStyle style);
}
