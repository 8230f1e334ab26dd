/*
 * Declares the decoder's native entry points with no native library loaded here, so calling any of
 * them throws UnsatisfiedLinkError unless a Robolectric shadow intercepts the call.
 */
package com.rallevia.vectortiles;

import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.CompiledStyleSet;

/**
 * Stand-in declarations of the map engine's native entry points (outside code): the native
 * library is not available here, so these are declared and not implemented.
 */
public class MBVectorTileDecoderModuleJNI {
  public final static native void MBVectorTileDecoder_addFallbackFont(long jarg0, MBVectorTileDecoder jarg1, long jarg2, com.rallevia.core.BinaryData jarg3);
  public final static native long MBVectorTileDecoder_getCartoCSSStyleSet(long jarg0, MBVectorTileDecoder jarg1);
  public final static native long MBVectorTileDecoder_getCompiledStyleSet(long jarg0, MBVectorTileDecoder jarg1);
  public final static native int MBVectorTileDecoder_getMaxZoom(long jarg0, MBVectorTileDecoder jarg1);
  public final static native int MBVectorTileDecoder_getMinZoom(long jarg0, MBVectorTileDecoder jarg1);
  public final static native String MBVectorTileDecoder_getStyleParameter(long jarg0, MBVectorTileDecoder jarg1, String jarg2);
  public final static native long MBVectorTileDecoder_getStyleParameters(long jarg0, MBVectorTileDecoder jarg1);
  public final static native boolean MBVectorTileDecoder_isFeatureIdOverride(long jarg0, MBVectorTileDecoder jarg1);
  public final static native void MBVectorTileDecoder_setCartoCSSStyleSet(long jarg0, MBVectorTileDecoder jarg1, long jarg2, CartoCSSStyleSet jarg3);
  public final static native void MBVectorTileDecoder_setCompiledStyleSet(long jarg0, MBVectorTileDecoder jarg1, long jarg2, CompiledStyleSet jarg3);
  public final static native void MBVectorTileDecoder_setFeatureIdOverride(long jarg0, MBVectorTileDecoder jarg1, boolean jarg2);
  public final static native boolean MBVectorTileDecoder_setStyleParameter(long jarg0, MBVectorTileDecoder jarg1, String jarg2, String jarg3);
  public final static native String MBVectorTileDecoder_swigGetClassName(long jarg0, MBVectorTileDecoder jarg1);
  public final static native Object MBVectorTileDecoder_swigGetDirectorObject(long jarg0, MBVectorTileDecoder jarg1);
  public final static native long MBVectorTileDecoder_swigGetRawPtr(long jarg0, MBVectorTileDecoder jarg1);
  public final static native void delete_MBVectorTileDecoder(long jarg0);
  public final static native long new_MBVectorTileDecoder__SWIG_0(long jarg0, CompiledStyleSet jarg1);
  public final static native long new_MBVectorTileDecoder__SWIG_1(long jarg0, CartoCSSStyleSet jarg1);
}
