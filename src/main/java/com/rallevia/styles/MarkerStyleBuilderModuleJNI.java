/*
 * Declares the native entry points behind MarkerStyleBuilder. Each method maps to one operation on
 * a native builder named by its address, so the Java class holds no marker values of its own. The
 * builder wrapper passes its swigCPtr as the first argument and itself as the second. Its
 * constructor, buildStyle, setters, getters and delete reach native code only through here.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MarkerStyleBuilderModuleJNI {
	/**
	 * Returns the address of a fresh native builder, which the no-argument MarkerStyleBuilder
	 * constructor wraps with ownership set.
	 */
	public final static native long new_MarkerStyleBuilder();
	/**
	 * Returns a style address, or 0, which buildStyle turns into null.
	 */
	public final static native long MarkerStyleBuilder_buildStyle(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native void delete_MarkerStyleBuilder(long jarg1);
	public final static native float MarkerStyleBuilder_getAnchorPointX(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native float MarkerStyleBuilder_getAnchorPointY(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native long MarkerStyleBuilder_getBitmap(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native float MarkerStyleBuilder_getClickSize(long jarg1, MarkerStyleBuilder jarg1_);
	/**
	 * Modes cross as ints: setters send swigValue(), and getter results go through swigToEnum.
	 */
	public final static native int MarkerStyleBuilder_getOrientationMode(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native int MarkerStyleBuilder_getScalingMode(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native float MarkerStyleBuilder_getSize(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native void MarkerStyleBuilder_setAnchorPoint(long jarg1, MarkerStyleBuilder jarg1_, float jarg2, float jarg3);
	public final static native void MarkerStyleBuilder_setAnchorPointX(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
	public final static native void MarkerStyleBuilder_setAnchorPointY(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
	/**
	 * Takes the bitmap both as an address from Bitmap.getCPtr, which is 0 for null, and as the
	 * Java object.
	 */
	public final static native void MarkerStyleBuilder_setBitmap(long jarg1, MarkerStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
	public final static native void MarkerStyleBuilder_setClickSize(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
	public final static native void MarkerStyleBuilder_setOrientationMode(long jarg1, MarkerStyleBuilder jarg1_, int jarg2);
	public final static native void MarkerStyleBuilder_setScalingMode(long jarg1, MarkerStyleBuilder jarg1_, int jarg2);
	public final static native void MarkerStyleBuilder_setSize(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
	public final static native long MarkerStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
	public final static native String MarkerStyleBuilder_swigGetClassName(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native Object MarkerStyleBuilder_swigGetDirectorObject(long jarg1, MarkerStyleBuilder jarg1_);
	public final static native long MarkerStyleBuilder_swigGetRawPtr(long jarg1, MarkerStyleBuilder jarg1_);
}
