package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Style for a marker on screen. Markers are two-dimensional billboarded objects.
 */
@DontObfuscate
public class MarkerStyle extends com.rallevia.styles.BillboardStyle {
	/**
	 * Native handle of the wrapped style. delete() sets it to zero, and every getter then passes
	 * zero to native code.
	 */
	private transient long swigCPtr;

	/**
	 * Wraps an existing native object. cMemoryOwn decides whether delete() frees it. The base
	 * class keeps the same handle.
	 */
	public MarkerStyle(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(MarkerStyle obj) {
		// A null wrapper maps to the zero handle.
		return obj == null ? 0 : obj.swigCPtr;
	}

	/** Returns an object implementing 'MarkerStyle' for native object ID. */
	public static MarkerStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
		// A zero handle gives null instead of a wrapper.
		if (cPtr == 0) {
			return null;
		}
		// If the native object already has a Java peer, that same instance is returned instead of
		// a new wrapper.
		Object obj = MarkerStyleModuleJNI.MarkerStyle_swigGetDirectorObject(cPtr, null);
		if (obj != null) {
			return ((MarkerStyle)obj);
		} else {
			String swigClassName = MarkerStyleModuleJNI.MarkerStyle_swigGetClassName(cPtr, null);
			try {
				// Otherwise the native class name picks a class in this package, which needs a
				// (long, boolean) constructor. Any failure is logged and yields null.
				Class<?> klass = Class.forName("com.rallevia.styles." + swigClassName);
				java.lang.reflect.Constructor<?> constructor = klass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE } );
				return ((MarkerStyle)constructor.newInstance(new Object[] { cPtr, cMemoryOwn }));
			}
			catch (Exception e) {
				Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
				return null;
			}
		}
	}

	@Override
	public synchronized void delete() {
		// The flag is cleared before the native delete, so an owned object is freed at most once.
		// The handle is zeroed whether owned or not, then the base class releases its own state.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				MarkerStyleModuleJNI.delete_MarkerStyle(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() { 
		// Frees an owned native style at collection if delete() was never called.
		delete();
	}

	/**
	 * Gets the horizontal anchor point of the marker bitmap.
	 * @return The horizontal anchor point of the marker bitmap.
	 */
	public float getAnchorPointX() {
		return MarkerStyleModuleJNI.MarkerStyle_getAnchorPointX(swigCPtr, this);
	}

	/**
	 * Gets the vertical anchor point of the marker bitmap.
	 * @return The vertical anchor point of the marker bitmap.
	 */
	public float getAnchorPointY() {
		return MarkerStyleModuleJNI.MarkerStyle_getAnchorPointY(swigCPtr, this);
	}

	/**
	 * Gets the bitmap object used to render this style.
	 * @return The bitmap object.
	 */
	public Bitmap getBitmap() {
		long cPtr = MarkerStyleModuleJNI.MarkerStyle_getBitmap(swigCPtr, this);
		// The returned Bitmap owns its handle (true) and releases it itself. Zero maps to null.
		return (cPtr == 0) ? null : new Bitmap(cPtr, true);
	}

	/**
	 * Gets the clickable extent of the marker.
	 * @return The clickable extent.
	 */
	public float getClickSize() {
		return MarkerStyleModuleJNI.MarkerStyle_getClickSize(swigCPtr, this);
	}

	/**
	 * Gets the orientation mode used to draw the marker.
	 * @return The orientation mode.
	 */
	public BillboardOrientation getOrientationMode() {
		return BillboardOrientation.swigToEnum(MarkerStyleModuleJNI.MarkerStyle_getOrientationMode(swigCPtr, this));
	}

	/**
	 * Gets the scaling mode used to draw the marker.
	 * @return The scaling mode.
	 */
	public BillboardScaling getScalingMode() {
		return BillboardScaling.swigToEnum(MarkerStyleModuleJNI.MarkerStyle_getScalingMode(swigCPtr, this));
	}

	/**
	 * Gets the size of the marker.
	 * @return The size of the marker.
	 */
	public float getSize() {
		return MarkerStyleModuleJNI.MarkerStyle_getSize(swigCPtr, this);
	}

	@Override
	public String swigGetClassName() {
		return MarkerStyleModuleJNI.MarkerStyle_swigGetClassName(swigCPtr, this);
	}

	@Override
	public Object swigGetDirectorObject() {
		return MarkerStyleModuleJNI.MarkerStyle_swigGetDirectorObject(swigCPtr, this);
	}

	@Override
	public long swigGetRawPtr() {
		return MarkerStyleModuleJNI.MarkerStyle_swigGetRawPtr(swigCPtr, this);
	}

}
