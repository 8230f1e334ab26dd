/*
 * Declares the static native functions behind PolygonStyle: release, the line-style getter
 * returning a handle, and the lookups swigCreatePolymorphicInstance calls with a null wrapper.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class PolygonStyleModuleJNI {
  /**
   * Called by PolygonStyle.delete only while it owns the handle.
   */
  public final static native void delete_PolygonStyle(long jarg1);
  public final static native long PolygonStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native long PolygonStyle_getLineStyle(long jarg1, PolygonStyle jarg1_);
  public final static native String PolygonStyle_swigGetClassName(long jarg1, PolygonStyle jarg1_);
  public final static native Object PolygonStyle_swigGetDirectorObject(long jarg1, PolygonStyle jarg1_);
  public final static native long PolygonStyle_swigGetRawPtr(long jarg1, PolygonStyle jarg1_);
}
