/*
 * Declares the static native functions behind PolygonStyleBuilder. Except for creation, deletion
 * and the upcast, each takes the builder handle plus the wrapper object, and line styles travel as
 * long handles.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class PolygonStyleBuilderModuleJNI {
  /**
   * Returns a new native builder handle; the no-argument constructor takes ownership of it.
   */
  public final static native long new_PolygonStyleBuilder();
  public final static native void delete_PolygonStyleBuilder(long jarg1);
  public final static native long PolygonStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native long PolygonStyleBuilder_buildStyle(long jarg1, PolygonStyleBuilder jarg1_);
  public final static native long PolygonStyleBuilder_getLineStyle(long jarg1, PolygonStyleBuilder jarg1_);
  /**
   * The line style is passed both as a handle and as the Java object.
   */
  public final static native void PolygonStyleBuilder_setLineStyle(long jarg1, PolygonStyleBuilder jarg1_, long jarg2, LineStyle jarg2_);
  public final static native String PolygonStyleBuilder_swigGetClassName(long jarg1, PolygonStyleBuilder jarg1_);
  public final static native Object PolygonStyleBuilder_swigGetDirectorObject(long jarg1, PolygonStyleBuilder jarg1_);
  public final static native long PolygonStyleBuilder_swigGetRawPtr(long jarg1, PolygonStyleBuilder jarg1_);
}
