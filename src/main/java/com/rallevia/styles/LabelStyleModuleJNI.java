/*
 * Declares the native queries for an existing label style: anchor point, orientation, render
 * scale, scaling mode and flippability, along with address conversion, freeing and the lookup
 * hooks. It declares no setters, so a label style's values can only be read through it.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class LabelStyleModuleJNI {
  public final static native long LabelStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_LabelStyle(long jarg1);
  public final static native float LabelStyle_getAnchorPointX(long jarg1, LabelStyle jarg1_);
  public final static native float LabelStyle_getAnchorPointY(long jarg1, LabelStyle jarg1_);
  /**
   * Orientation and scaling come back as plain ints rather than enum constants.
   */
  public final static native int LabelStyle_getOrientationMode(long jarg1, LabelStyle jarg1_);
  public final static native float LabelStyle_getRenderScale(long jarg1, LabelStyle jarg1_);
  public final static native int LabelStyle_getScalingMode(long jarg1, LabelStyle jarg1_);
  public final static native boolean LabelStyle_isFlippable(long jarg1, LabelStyle jarg1_);
  public final static native String LabelStyle_swigGetClassName(long jarg1, LabelStyle jarg1_);
  public final static native Object LabelStyle_swigGetDirectorObject(long jarg1, LabelStyle jarg1_);
  public final static native long LabelStyle_swigGetRawPtr(long jarg1, LabelStyle jarg1_);
}
