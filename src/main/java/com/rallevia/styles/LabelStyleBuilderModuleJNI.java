/*
 * Declares the native entry points behind LabelStyleBuilder. Each method takes the builder's
 * native address as its first argument and, where a Java object exists, the wrapper itself as
 * jarg1_.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class LabelStyleBuilderModuleJNI {
  /**
   * Allocates a native builder and returns its address, which the no-argument LabelStyleBuilder
   * constructor wraps with ownership.
   */
  public final static native long new_LabelStyleBuilder();
  /**
   * Turns a builder address into the address that the superclass constructor expects.
   */
  public final static native long LabelStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Frees the native builder; LabelStyleBuilder.delete calls it at most once for each owned
   * object.
   */
  public final static native void delete_LabelStyleBuilder(long jarg1);
  /**
   * Returns the address of a new native style; buildStyle maps 0 to null.
   */
  public final static native long LabelStyleBuilder_buildStyle(long jarg1, LabelStyleBuilder jarg1_);
  public final static native float LabelStyleBuilder_getAnchorPointX(long jarg1, LabelStyleBuilder jarg1_);
  public final static native float LabelStyleBuilder_getAnchorPointY(long jarg1, LabelStyleBuilder jarg1_);
  /**
   * Enum settings come back as ints, which the Java side decodes with swigToEnum.
   */
  public final static native int LabelStyleBuilder_getOrientationMode(long jarg1, LabelStyleBuilder jarg1_);
  public final static native float LabelStyleBuilder_getRenderScale(long jarg1, LabelStyleBuilder jarg1_);
  public final static native int LabelStyleBuilder_getScalingMode(long jarg1, LabelStyleBuilder jarg1_);
  public final static native boolean LabelStyleBuilder_isFlippable(long jarg1, LabelStyleBuilder jarg1_);
  public final static native void LabelStyleBuilder_setAnchorPoint(long jarg1, LabelStyleBuilder jarg1_, float jarg2, float jarg3);
  public final static native void LabelStyleBuilder_setAnchorPointX(long jarg1, LabelStyleBuilder jarg1_, float jarg2);
  public final static native void LabelStyleBuilder_setAnchorPointY(long jarg1, LabelStyleBuilder jarg1_, float jarg2);
  public final static native void LabelStyleBuilder_setFlippable(long jarg1, LabelStyleBuilder jarg1_, boolean jarg2);
  public final static native void LabelStyleBuilder_setOrientationMode(long jarg1, LabelStyleBuilder jarg1_, int jarg2);
  public final static native void LabelStyleBuilder_setRenderScale(long jarg1, LabelStyleBuilder jarg1_, float jarg2);
  public final static native void LabelStyleBuilder_setScalingMode(long jarg1, LabelStyleBuilder jarg1_, int jarg2);
  /**
   * Also called with a null wrapper from swigCreatePolymorphicInstance, before any Java object
   * exists for the address.
   */
  public final static native String LabelStyleBuilder_swigGetClassName(long jarg1, LabelStyleBuilder jarg1_);
  public final static native Object LabelStyleBuilder_swigGetDirectorObject(long jarg1, LabelStyleBuilder jarg1_);
  public final static native long LabelStyleBuilder_swigGetRawPtr(long jarg1, LabelStyleBuilder jarg1_);
}
