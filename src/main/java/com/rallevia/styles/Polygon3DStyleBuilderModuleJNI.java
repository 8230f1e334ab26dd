/*
 * Declares the static native functions behind Polygon3DStyleBuilder. Except for creation, deletion
 * and the upcast, each takes the builder handle plus the wrapper object, and colors travel as long
 * handles.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class Polygon3DStyleBuilderModuleJNI {
  /**
   * Returns a new native builder handle; the no-argument constructor takes ownership of it.
   */
  public final static native long new_Polygon3DStyleBuilder();
  public final static native void delete_Polygon3DStyleBuilder(long jarg1);
  public final static native long Polygon3DStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native long Polygon3DStyleBuilder_buildStyle(long jarg1, Polygon3DStyleBuilder jarg1_);
  public final static native long Polygon3DStyleBuilder_getSideColor(long jarg1, Polygon3DStyleBuilder jarg1_);
  /**
   * The color is passed both as a handle and as the Java object.
   */
  public final static native void Polygon3DStyleBuilder_setSideColor(long jarg1, Polygon3DStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native String Polygon3DStyleBuilder_swigGetClassName(long jarg1, Polygon3DStyleBuilder jarg1_);
  public final static native Object Polygon3DStyleBuilder_swigGetDirectorObject(long jarg1, Polygon3DStyleBuilder jarg1_);
  public final static native long Polygon3DStyleBuilder_swigGetRawPtr(long jarg1, Polygon3DStyleBuilder jarg1_);
}
