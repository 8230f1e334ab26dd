/*
 * Declares the native queries that LineStyle forwards to, one for each stored value, plus address
 * conversion, freeing and the lookup hooks used by swigCreatePolymorphicInstance. It declares no
 * setters.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class LineStyleModuleJNI {
  public final static native long LineStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_LineStyle(long jarg1);
  /**
   * Returns a bitmap address, which getBitmap wraps as an owning Bitmap, or 0, which it turns into
   * null.
   */
  public final static native long LineStyle_getBitmap(long jarg1, LineStyle jarg1_);
  public final static native float LineStyle_getClickWidth(long jarg1, LineStyle jarg1_);
  public final static native int LineStyle_getLineEndType(long jarg1, LineStyle jarg1_);
  public final static native int LineStyle_getLineJoinType(long jarg1, LineStyle jarg1_);
  public final static native float LineStyle_getStretchFactor(long jarg1, LineStyle jarg1_);
  public final static native float LineStyle_getWidth(long jarg1, LineStyle jarg1_);
  public final static native String LineStyle_swigGetClassName(long jarg1, LineStyle jarg1_);
  public final static native Object LineStyle_swigGetDirectorObject(long jarg1, LineStyle jarg1_);
  public final static native long LineStyle_swigGetRawPtr(long jarg1, LineStyle jarg1_);
}
