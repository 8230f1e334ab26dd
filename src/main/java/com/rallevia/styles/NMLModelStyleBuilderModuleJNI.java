/*
 * Declares the native calls that back NMLModelStyleBuilder: creation, building a style, deletion,
 * and get and set for the model asset and the two billboard modes. Each call takes the builder's
 * address and the Java builder itself.
 */
package com.rallevia.styles;

import com.rallevia.core.BinaryData;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class NMLModelStyleBuilderModuleJNI {
	/**
	 * Returns a new native builder's address, which the no-argument constructor wraps with
	 * ownership.
	 */
	public final static native long new_NMLModelStyleBuilder();
	public final static native long NMLModelStyleBuilder_buildStyle(long jarg1, NMLModelStyleBuilder jarg1_);
	public final static native void delete_NMLModelStyleBuilder(long jarg1);
	public final static native long NMLModelStyleBuilder_getModelAsset(long jarg1, NMLModelStyleBuilder jarg1_);
	public final static native int NMLModelStyleBuilder_getOrientationMode(long jarg1, NMLModelStyleBuilder jarg1_);
	public final static native int NMLModelStyleBuilder_getScalingMode(long jarg1, NMLModelStyleBuilder jarg1_);
	/**
	 * Takes the asset as BinaryData.getCPtr, which is 0 when data is null, together with the Java
	 * object.
	 */
	public final static native void NMLModelStyleBuilder_setModelAsset(long jarg1, NMLModelStyleBuilder jarg1_, long jarg2, BinaryData jarg2_);
	/**
	 * Mode arguments and results are the int codes from swigValue and for swigToEnum.
	 */
	public final static native void NMLModelStyleBuilder_setOrientationMode(long jarg1, NMLModelStyleBuilder jarg1_, int jarg2);
	public final static native void NMLModelStyleBuilder_setScalingMode(long jarg1, NMLModelStyleBuilder jarg1_, int jarg2);
	public final static native long NMLModelStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
	public final static native String NMLModelStyleBuilder_swigGetClassName(long jarg1, NMLModelStyleBuilder jarg1_);
	public final static native Object NMLModelStyleBuilder_swigGetDirectorObject(long jarg1, NMLModelStyleBuilder jarg1_);
	public final static native long NMLModelStyleBuilder_swigGetRawPtr(long jarg1, NMLModelStyleBuilder jarg1_);
}
