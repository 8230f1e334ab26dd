/*
 * Collects a model asset plus orientation and scaling modes in a native builder, then produces
 * NMLModelStyle objects from it. The no-argument constructor allocates the builder and owns it.
 * Setters and getters pass its address to NMLModelStyleBuilderModuleJNI, and buildStyle wraps the
 * native result. delete and finalize release the builder once, after which swigCPtr is 0.
 */
package com.rallevia.styles;

import com.rallevia.core.BinaryData;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Builder class for NMLModelStyle objects.
 */
@DontObfuscate
public class NMLModelStyleBuilder extends com.rallevia.styles.BillboardStyleBuilder {
	private transient long swigCPtr;

	/**
	 * cMemoryOwn decides whether delete frees the native builder; both this class and the
	 * superclass keep cPtr.
	 */
	public NMLModelStyleBuilder(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Yields 0 for null, so a missing builder crosses to native code as a zero address.
	 */
	public static long getCPtr(NMLModelStyleBuilder obj) {
		return obj == null ? 0 : obj.swigCPtr;
	}

	/** Returns an object implementing 'NMLModelStyleBuilder' for native object ID. */
	public static NMLModelStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
		if (cPtr == 0) {
			return null;
		}
		// Same lookup as in NMLModelStyle: reuse an attached Java object, else construct the class
		// named by the native side, or log and return null on failure.
		Object obj = NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_swigGetDirectorObject(cPtr, null);
		if (obj != null) {
			return ((NMLModelStyleBuilder)obj);
		} else {
			String swigClassName = NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_swigGetClassName(cPtr, null);
			try {
				Class<?> klass = Class.forName("com.rallevia.styles." + swigClassName);
				java.lang.reflect.Constructor<?> constructor = klass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE } );
				return ((NMLModelStyleBuilder)constructor.newInstance(new Object[] { cPtr, cMemoryOwn }));
			}
			catch (Exception e) {
				Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
				return null;
			}
		}
	}

	/** Constructor. */
	public NMLModelStyleBuilder() {
		this(NMLModelStyleBuilderModuleJNI.new_NMLModelStyleBuilder(), true);
	}

	public NMLModelStyle buildStyle() {
		// The returned style is wrapped with ownership and may be a subclass chosen by its native
		// class name; 0 or a failed lookup gives null.
		long cPtr = NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_buildStyle(swigCPtr, this);
		return (cPtr == 0) ? null : NMLModelStyle.swigCreatePolymorphicInstance(cPtr, true);
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Clearing ownership first and then zeroing swigCPtr make repeated delete calls,
				// including the one from finalize, skip the native free.
				swigCMemOwn = false;
				NMLModelStyleBuilderModuleJNI.delete_NMLModelStyleBuilder(swigCPtr);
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
		// Each call wraps the address in a new owning BinaryData; 0 means no asset and returns
		// null.
		long cPtr = NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_getModelAsset(swigCPtr, this);
		return (cPtr == 0) ? null : new BinaryData(cPtr, true);
	}

	/** Getter for OrientationMode. */
	public BillboardOrientation getOrientationMode() {
		return BillboardOrientation.swigToEnum(NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_getOrientationMode(swigCPtr, this));
	}

	/** Getter for ScalingMode. */
	public BillboardScaling getScalingMode() {
		return BillboardScaling.swigToEnum(NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_getScalingMode(swigCPtr, this));
	}

	/** Sets the model asset. */
	public void setModelAsset(BinaryData data) {
		NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_setModelAsset(swigCPtr, this, BinaryData.getCPtr(data), data);
	}

	/** Setter for OrientationMode. */
	public void setOrientationMode(BillboardOrientation mode) {
		// A null mode throws NullPointerException at swigValue() before reaching native code.
		NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_setOrientationMode(swigCPtr, this, mode.swigValue());
	}

	/** Setter for ScalingMode. */
	public void setScalingMode(BillboardScaling mode) {
		NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_setScalingMode(swigCPtr, this, mode.swigValue());
	}

	@Override
	public String swigGetClassName() {
		return NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_swigGetClassName(swigCPtr, this);
	}

	@Override
	public Object swigGetDirectorObject() {
		return NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_swigGetDirectorObject(swigCPtr, this);
	}

	@Override
	public long swigGetRawPtr() {
		return NMLModelStyleBuilderModuleJNI.NMLModelStyleBuilder_swigGetRawPtr(swigCPtr, this);
	}

}
