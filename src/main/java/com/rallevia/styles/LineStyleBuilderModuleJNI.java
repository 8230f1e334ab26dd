/*
 * Declares the native entry points behind LineStyleBuilder: allocation, freeing, style building,
 * and one getter and one setter for each line setting. jarg1 is the builder's native address, and
 * jarg1_ is its Java wrapper, or null when only the address is known.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class LineStyleBuilderModuleJNI {
  /**
   * Returns the address of a new native builder for the no-argument LineStyleBuilder constructor.
   */
  public final static native long new_LineStyleBuilder();
  public final static native long LineStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_LineStyleBuilder(long jarg1);
  /**
   * Returns a native style address; buildStyle maps 0 to null.
   */
  public final static native long LineStyleBuilder_buildStyle(long jarg1, LineStyleBuilder jarg1_);
  /**
   * Returns a native bitmap address, which getBitmap wraps in a Bitmap that owns it.
   */
  public final static native long LineStyleBuilder_getBitmap(long jarg1, LineStyleBuilder jarg1_);
  public final static native float LineStyleBuilder_getClickWidth(long jarg1, LineStyleBuilder jarg1_);
  public final static native int LineStyleBuilder_getLineEndType(long jarg1, LineStyleBuilder jarg1_);
  public final static native int LineStyleBuilder_getLineJoinType(long jarg1, LineStyleBuilder jarg1_);
  public final static native float LineStyleBuilder_getStretchFactor(long jarg1, LineStyleBuilder jarg1_);
  public final static native float LineStyleBuilder_getWidth(long jarg1, LineStyleBuilder jarg1_);
  /**
   * Takes the bitmap both as an address (jarg2) and as its Java object (jarg2_).
   */
  public final static native void LineStyleBuilder_setBitmap(long jarg1, LineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void LineStyleBuilder_setClickWidth(long jarg1, LineStyleBuilder jarg1_, float jarg2);
  /**
   * End and join types travel as the ints produced by swigValue.
   */
  public final static native void LineStyleBuilder_setLineEndType(long jarg1, LineStyleBuilder jarg1_, int jarg2);
  public final static native void LineStyleBuilder_setLineJoinType(long jarg1, LineStyleBuilder jarg1_, int jarg2);
  public final static native void LineStyleBuilder_setStretchFactor(long jarg1, LineStyleBuilder jarg1_, float jarg2);
  public final static native void LineStyleBuilder_setWidth(long jarg1, LineStyleBuilder jarg1_, float jarg2);
  public final static native String LineStyleBuilder_swigGetClassName(long jarg1, LineStyleBuilder jarg1_);
  public final static native Object LineStyleBuilder_swigGetDirectorObject(long jarg1, LineStyleBuilder jarg1_);
  public final static native long LineStyleBuilder_swigGetRawPtr(long jarg1, LineStyleBuilder jarg1_);
}
