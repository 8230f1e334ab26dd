/*
 * Declares the native calls behind GeometryCollectionStyle, each taking the style's pointer and
 * its wrapper.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class GeometryCollectionStyleModuleJNI {
  public final static native long GeometryCollectionStyle_getLineStyle(long jarg1, GeometryCollectionStyle jarg1_);
  public final static native long GeometryCollectionStyle_getPointStyle(long jarg1, GeometryCollectionStyle jarg1_);
  public final static native long GeometryCollectionStyle_getPolygonStyle(long jarg1, GeometryCollectionStyle jarg1_);
  public final static native void delete_GeometryCollectionStyle(long jarg1);
  public final static native long GeometryCollectionStyle_swigGetRawPtr(long jarg1, GeometryCollectionStyle jarg1_);
  public final static native String GeometryCollectionStyle_swigGetClassName(long jarg1, GeometryCollectionStyle jarg1_);
  /**
   * swigCreatePolymorphicInstance calls this with a null wrapper. When it returns null,
   * swigGetClassName gives a simple name that is prefixed with com.rallevia.styles and loaded by
   * reflection.
   */
  public final static native Object GeometryCollectionStyle_swigGetDirectorObject(long jarg1, GeometryCollectionStyle jarg1_);
  public final static native long GeometryCollectionStyle_SWIGSmartPtrUpcast(long jarg1);
}
