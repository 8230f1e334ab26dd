/*
 * Declares the static native functions behind PointStyleBuilder. Apart from creation, deletion and
 * the upcast, each function takes the builder's handle as a long plus the wrapper object. Object
 * results come back as long handles that the callers wrap, and 0 means none.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class PointStyleBuilderModuleJNI {
  /**
   * Returns the handle of a new native builder, which PointStyleBuilder() passes on with ownership
   * set.
   */
  public final static native long new_PointStyleBuilder();
  /**
   * Frees the native builder; PointStyleBuilder.delete calls it only while it owns the handle.
   */
  public final static native void delete_PointStyleBuilder(long jarg1);
  public final static native long PointStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native long PointStyleBuilder_buildStyle(long jarg1, PointStyleBuilder jarg1_);
  public final static native long PointStyleBuilder_getBitmap(long jarg1, PointStyleBuilder jarg1_);
  public final static native float PointStyleBuilder_getClickSize(long jarg1, PointStyleBuilder jarg1_);
  public final static native float PointStyleBuilder_getSize(long jarg1, PointStyleBuilder jarg1_);
  /**
   * The bitmap is passed both as a handle and as the Java object.
   */
  public final static native void PointStyleBuilder_setBitmap(long jarg1, PointStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void PointStyleBuilder_setClickSize(long jarg1, PointStyleBuilder jarg1_, float jarg2);
  public final static native void PointStyleBuilder_setSize(long jarg1, PointStyleBuilder jarg1_, float jarg2);
  public final static native String PointStyleBuilder_swigGetClassName(long jarg1, PointStyleBuilder jarg1_);
  public final static native Object PointStyleBuilder_swigGetDirectorObject(long jarg1, PointStyleBuilder jarg1_);
  public final static native long PointStyleBuilder_swigGetRawPtr(long jarg1, PointStyleBuilder jarg1_);
}
