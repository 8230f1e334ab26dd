/*
 * Wraps a native model style by its address and forwards every getter to NMLModelStyleModuleJNI,
 * converting the results back into Java values. An asset address becomes a new owning BinaryData,
 * and int codes become BillboardOrientation and BillboardScaling. swigCreatePolymorphicInstance
 * picks the Java class for a raw address. delete frees the native object at most once, then chains
 * to the superclass.
 */
package com.rallevia.styles;

import com.rallevia.core.BinaryData;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Style for an NML model on screen.
 */
@DontObfuscate
public class NMLModelStyle extends com.rallevia.styles.BillboardStyle {
	/**
	 * Kept alongside the superclass copy so that delete can zero it; 0 means there is no native
	 * object or it was already deleted.
	 */
	private transient long swigCPtr;

	public NMLModelStyle(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(NMLModelStyle obj) {
		return obj == null ? 0 : obj.swigCPtr;
	}

	/** Returns an object implementing 'NMLModelStyle' for native object ID. */
	public static NMLModelStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
		if (cPtr == 0) {
			return null;
		}
		// An already attached Java object is returned as is. Otherwise the native class name
		// selects a class in this package, e.g. "NMLModelStyle" gives
		// com.rallevia.styles.NMLModelStyle, which is built through its (long, boolean)
		// constructor.
		Object obj = NMLModelStyleModuleJNI.NMLModelStyle_swigGetDirectorObject(cPtr, null);
		if (obj != null) {
			return ((NMLModelStyle)obj);
		} else {
			String swigClassName = NMLModelStyleModuleJNI.NMLModelStyle_swigGetClassName(cPtr, null);
			try {
				Class<?> klass = Class.forName("com.rallevia.styles." + swigClassName);
				java.lang.reflect.Constructor<?> constructor = klass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE } );
				return ((NMLModelStyle)constructor.newInstance(new Object[] { cPtr, cMemoryOwn }));
			}
			catch (Exception e) {
				// Any reflection or cast failure is logged and yields null.
				Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
				return null;
			}
		}
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Ownership is cleared before the native delete, so a second call, such as one
				// from finalize, cannot free the object twice.
				swigCMemOwn = false;
				NMLModelStyleModuleJNI.delete_NMLModelStyle(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() { 
		delete();
	}

	/**
	 * Returns the model asset.
	 * @return The model asset.
	 */
	public BinaryData getModelAsset() {
		long cPtr = NMLModelStyleModuleJNI.NMLModelStyle_getModelAsset(swigCPtr, this);
		return (cPtr == 0) ? null : new BinaryData(cPtr, true);
	}

	/**
	 * Gets the orientation mode used to draw the model.
	 * @return The orientation mode.
	 */
	public BillboardOrientation getOrientationMode() {
		return BillboardOrientation.swigToEnum(NMLModelStyleModuleJNI.NMLModelStyle_getOrientationMode(swigCPtr, this));
	}

	/**
	 * Gets the scaling mode used to draw the model.
	 * @return The scaling mode.
	 */
	public BillboardScaling getScalingMode() {
		return BillboardScaling.swigToEnum(NMLModelStyleModuleJNI.NMLModelStyle_getScalingMode(swigCPtr, this));
	}

	@Override
	public String swigGetClassName() {
		return NMLModelStyleModuleJNI.NMLModelStyle_swigGetClassName(swigCPtr, this);
	}

	@Override
	public Object swigGetDirectorObject() {
		return NMLModelStyleModuleJNI.NMLModelStyle_swigGetDirectorObject(swigCPtr, this);
	}

	@Override
	public long swigGetRawPtr() {
		return NMLModelStyleModuleJNI.NMLModelStyle_swigGetRawPtr(swigCPtr, this);
	}

}
