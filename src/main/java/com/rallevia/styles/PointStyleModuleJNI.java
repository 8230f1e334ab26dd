/*
 * Declares the static native functions behind PointStyle: release, the read-only getters, and the
 * class-name and attached-object lookups that swigCreatePolymorphicInstance calls with a null
 * wrapper argument.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class PointStyleModuleJNI {
  /**
   * Frees the native style; PointStyle.delete calls it only while it owns the handle.
   */
  public final static native void delete_PointStyle(long jarg1);
  public final static native long PointStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native long PointStyle_getBitmap(long jarg1, PointStyle jarg1_);
  public final static native float PointStyle_getClickSize(long jarg1, PointStyle jarg1_);
  public final static native float PointStyle_getSize(long jarg1, PointStyle jarg1_);
  public final static native String PointStyle_swigGetClassName(long jarg1, PointStyle jarg1_);
  public final static native Object PointStyle_swigGetDirectorObject(long jarg1, PointStyle jarg1_);
  public final static native long PointStyle_swigGetRawPtr(long jarg1, PointStyle jarg1_);
}
