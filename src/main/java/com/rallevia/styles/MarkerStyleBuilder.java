package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Builder class for MarkerStyle objects.
 */
@DontObfuscate
public class MarkerStyleBuilder extends com.rallevia.styles.BillboardStyleBuilder {
	/**
	 * Native handle of the wrapped builder. delete() sets it to zero.
	 */
	private transient long swigCPtr;

	/**
	 * cMemoryOwn decides whether delete() frees the native builder. The base class keeps the same
	 * handle.
	 */
	public MarkerStyleBuilder(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(MarkerStyleBuilder obj) {
		return obj == null ? 0 : obj.swigCPtr;
	}

	/** Returns an object implementing 'MarkerStyleBuilder' for native object ID. */
	public static MarkerStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
		// A zero handle gives null.
		if (cPtr == 0) {
			return null;
		}
		// An existing Java peer is returned as is, so no second wrapper is made for it.
		Object obj = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetDirectorObject(cPtr, null);
		if (obj != null) {
			return ((MarkerStyleBuilder)obj);
		} else {
			String swigClassName = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetClassName(cPtr, null);
			try {
				// Looks up the native class name in this package through its (long, boolean)
				// constructor. Failures are logged and return null.
				Class<?> klass = Class.forName("com.rallevia.styles." + swigClassName);
				java.lang.reflect.Constructor<?> constructor = klass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE } );
				return ((MarkerStyleBuilder)constructor.newInstance(new Object[] { cPtr, cMemoryOwn }));
			}
			catch (Exception e) {
				Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
				return null;
			}
		}
	}

	/** Constructor. */
	public MarkerStyleBuilder() {
		// Creates a new native builder and owns it, so delete() or collection frees it.
		this(MarkerStyleBuilderModuleJNI.new_MarkerStyleBuilder(), true);
	}

	/**
	 * Builds a style from the current settings. It goes through swigCreatePolymorphicInstance with
	 * ownership true, so a native subclass gets its matching wrapper. Zero maps to null.
	 */
	public MarkerStyle buildStyle() {
		long cPtr = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_buildStyle(swigCPtr, this);
		return (cPtr == 0) ? null : MarkerStyle.swigCreatePolymorphicInstance(cPtr, true);
	}

	@Override
	public synchronized void delete() {
		// Clears ownership before the native delete, so the builder is freed at most once. The
		// handle is zeroed even when not owned.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				MarkerStyleBuilderModuleJNI.delete_MarkerStyleBuilder(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public void finalize() { 
		// Frees an owned builder at collection if delete() was never called.
		delete();
	}

	/**
	 * Gets the horizontal anchor point of the marker bitmap.
	 * @return The horizontal anchor point of the marker bitmap.
	 */
	public float getAnchorPointX() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getAnchorPointX(swigCPtr, this);
	}

	/**
	 * Gets the vertical anchor point of the marker bitmap.
	 * @return The vertical anchor point of the marker bitmap.
	 */
	public float getAnchorPointY() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getAnchorPointY(swigCPtr, this);
	}

	/**
	 * Gets the bitmap object used to render this style.
	 * @return The bitmap object.
	 */
	public Bitmap getBitmap() {
		long cPtr = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getBitmap(swigCPtr, this);
		// The Bitmap wrapper owns the returned handle. Zero maps to null.
		return (cPtr == 0) ? null : new Bitmap(cPtr, true);
	}

	/**
	 * Gets the clickable extent of the marker.
	 * @return The clickable extent.
	 */
	public float getClickSize() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getClickSize(swigCPtr, this);
	}

	/**
	 * Gets the orientation mode used to draw the marker.
	 * @return The orientation mode.
	 */
	public BillboardOrientation getOrientationMode() {
		return BillboardOrientation.swigToEnum(MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getOrientationMode(swigCPtr, this));
	}

	/**
	 * Gets the scaling mode used to draw the marker.
	 * @return The scaling mode.
	 */
	public BillboardScaling getScalingMode() {
		return BillboardScaling.swigToEnum(MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getScalingMode(swigCPtr, this));
	}

	/**
	 * Gets the size of the marker.
	 * @return The size of the marker.
	 */
	public float getSize() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getSize(swigCPtr, this);
	}

	/**
	 * Sets the bitmap anchor point of the marker.
	 * @param x Horizontal anchor point.
	 * @param y Vertical anchor point.
	 */
	public void setAnchorPoint(float x, float y) {
		// Sets both coordinates in one native call. setAnchorPointX and setAnchorPointY change
		// only one each.
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setAnchorPoint(swigCPtr, this, x, y);
	}

	/**
	 * Sets the horizontal anchor point of the marker.
	 * @param x Horizontal anchor point.
	 */
	public void setAnchorPointX(float x) {
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setAnchorPointX(swigCPtr, this, x);
	}

	/** Sets the vertical anchor point. */
	public void setAnchorPointY(float y) {
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setAnchorPointY(swigCPtr, this, y);
	}

	/** Sets the marker bitmap. */
	public void setBitmap(Bitmap bitmap) {
		// Passes both the handle and the wrapper. A null bitmap sends the zero handle.
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setBitmap(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
	}

	/** Sets the marker hitbox size. */
	public void setClickSize(float sizeScale) {
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setClickSize(swigCPtr, this, sizeScale);
	}

	/**
	 * Sets the orientation of the marker.
	 * @param mode The orientation mode.
	 */
	public void setOrientationMode(BillboardOrientation mode) {
		// mode must not be null: swigValue() runs before the native call and would throw
		// NullPointerException.
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setOrientationMode(swigCPtr, this, mode.swigValue());
	}

	/**
	 * Sets the scaling mode of the marker.
	 * @param mode The scaling mode.
	 */
	public void setScalingMode(BillboardScaling mode) {
		// mode must not be null, because swigValue() is called on it first.
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setScalingMode(swigCPtr, this, mode.swigValue());
	}

	/**
	 * Sets the marker size.
	 * @param sizeInPixels The marker size.
	 */
	public void setSize(float sizeInPixels) {
		MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setSize(swigCPtr, this, sizeInPixels);
	}

	@Override
	public String swigGetClassName() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetClassName(swigCPtr, this);
	}

	@Override
	public Object swigGetDirectorObject() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetDirectorObject(swigCPtr, this);
	}

	@Override
	public long swigGetRawPtr() {
		return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetRawPtr(swigCPtr, this);
	}

}
