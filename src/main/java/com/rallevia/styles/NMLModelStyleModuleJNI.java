/*
 * Declares the native calls NMLModelStyle forwards to: read-only access to the model asset and
 * both modes, deletion, and the class-name and attached-object lookups used to pick a Java wrapper
 * class.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class NMLModelStyleModuleJNI {
	public final static native void delete_NMLModelStyle(long jarg1);
	/**
	 * Returns 0 when no asset is set, which getModelAsset maps to null.
	 */
	public final static native long NMLModelStyle_getModelAsset(long jarg1, NMLModelStyle jarg1_);
	public final static native int NMLModelStyle_getOrientationMode(long jarg1, NMLModelStyle jarg1_);
	public final static native int NMLModelStyle_getScalingMode(long jarg1, NMLModelStyle jarg1_);
	public final static native long NMLModelStyle_SWIGSmartPtrUpcast(long jarg1);
	public final static native String NMLModelStyle_swigGetClassName(long jarg1, NMLModelStyle jarg1_);
	public final static native Object NMLModelStyle_swigGetDirectorObject(long jarg1, NMLModelStyle jarg1_);
	public final static native long NMLModelStyle_swigGetRawPtr(long jarg1, NMLModelStyle jarg1_);
}
