/*
 * Declares the native calls behind GeometryCollectionStyleBuilder, each taking the builder's
 * pointer and the wrapper itself. Pointer results are boxed into owning style wrappers, and a zero
 * pointer becomes null.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class GeometryCollectionStyleBuilderModuleJNI {
  public final static native long new_GeometryCollectionStyleBuilder();
  /**
   * Returns a new native style pointer, which buildStyle boxes through
   * GeometryCollectionStyle.swigCreatePolymorphicInstance with ownership set to true.
   */
  public final static native long GeometryCollectionStyleBuilder_buildStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  public final static native long GeometryCollectionStyleBuilder_getLineStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  public final static native long GeometryCollectionStyleBuilder_getPointStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  public final static native long GeometryCollectionStyleBuilder_getPolygonStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  /**
   * The setters take the style's pointer from getCPtr, which gives 0 for a null style, followed by
   * the style wrapper.
   */
  public final static native void GeometryCollectionStyleBuilder_setLineStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_, long jarg2, LineStyle jarg2_);
  public final static native void GeometryCollectionStyleBuilder_setPointStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_, long jarg2, PointStyle jarg2_);
  public final static native void GeometryCollectionStyleBuilder_setPolygonStyle(long jarg1, GeometryCollectionStyleBuilder jarg1_, long jarg2, PolygonStyle jarg2_);
  public final static native void delete_GeometryCollectionStyleBuilder(long jarg1);
  public final static native long GeometryCollectionStyleBuilder_swigGetRawPtr(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  public final static native String GeometryCollectionStyleBuilder_swigGetClassName(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  /**
   * swigCreatePolymorphicInstance passes a null wrapper here because it holds only a raw pointer,
   * and it casts any non-null result straight to the builder.
   */
  public final static native Object GeometryCollectionStyleBuilder_swigGetDirectorObject(long jarg1, GeometryCollectionStyleBuilder jarg1_);
  public final static native long GeometryCollectionStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
}
