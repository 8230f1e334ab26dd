/*
 * Declares the native calls that MarkerStyle forwards to: one per getter, plus delete and the
 * class lookup helpers. No setter is declared here.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MarkerStyleModuleJNI {
	public final static native void delete_MarkerStyle(long jarg1);
	public final static native float MarkerStyle_getAnchorPointX(long jarg1, MarkerStyle jarg1_);
	public final static native float MarkerStyle_getAnchorPointY(long jarg1, MarkerStyle jarg1_);
	/**
	 * Returns a bitmap address, or 0 when there is none; getBitmap wraps a nonzero one in a new
	 * owning Bitmap.
	 */
	public final static native long MarkerStyle_getBitmap(long jarg1, MarkerStyle jarg1_);
	public final static native float MarkerStyle_getClickSize(long jarg1, MarkerStyle jarg1_);
	public final static native int MarkerStyle_getOrientationMode(long jarg1, MarkerStyle jarg1_);
	public final static native int MarkerStyle_getScalingMode(long jarg1, MarkerStyle jarg1_);
	public final static native float MarkerStyle_getSize(long jarg1, MarkerStyle jarg1_);
	public final static native long MarkerStyle_SWIGSmartPtrUpcast(long jarg1);
	public final static native String MarkerStyle_swigGetClassName(long jarg1, MarkerStyle jarg1_);
	/**
	 * swigCreatePolymorphicInstance calls this with a null proxy, and a non-null result is
	 * returned as the existing Java object.
	 */
	public final static native Object MarkerStyle_swigGetDirectorObject(long jarg1, MarkerStyle jarg1_);
	public final static native long MarkerStyle_swigGetRawPtr(long jarg1, MarkerStyle jarg1_);
}
