/*
 * Declares the static native functions behind Polygon3DStyle: release, the side-color getter
 * returning a handle, and the lookups used by swigCreatePolymorphicInstance with a null wrapper.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class Polygon3DStyleModuleJNI {
  /**
   * Called by Polygon3DStyle.delete only while it owns the handle.
   */
  public final static native void delete_Polygon3DStyle(long jarg1);
  public final static native long Polygon3DStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native long Polygon3DStyle_getSideColor(long jarg1, Polygon3DStyle jarg1_);
  public final static native String Polygon3DStyle_swigGetClassName(long jarg1, Polygon3DStyle jarg1_);
  public final static native Object Polygon3DStyle_swigGetDirectorObject(long jarg1, Polygon3DStyle jarg1_);
  public final static native long Polygon3DStyle_swigGetRawPtr(long jarg1, Polygon3DStyle jarg1_);
}
