package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * A style for labels.<br>
 * <p>
 */
@DontObfuscate
public class LabelStyle extends BillboardStyle {
  /**
   * The same address as in BillboardStyle, kept so LabelStyle's own native methods can be called.
   */
  private transient long swigCPtr;

  public LabelStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LabelStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * The native object is freed and ownership cleared here, so the flag no longer marks it as owned
   * when BillboardStyle's delete runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LabelStyleModuleJNI.delete_LabelStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
  * Constructs boxed version of style directly from low-level style.<br>
  * <p>
  *
  * @param cPtr The pointer to the internal style.
  * @param cMemoryOwn True if the boxed object owns the internal style.
  * @return Boxed object.
  */
  public static LabelStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
  	if (cPtr == 0) {
  		return null;
  	}
  	LabelStyle ret = null;
  	// A director object is returned as it is, and cMemoryOwn is not applied. Otherwise the native
  	// class name picks a com.rallevia.styles wrapper with a (long, boolean) constructor.
  	Object obj = LabelStyleModuleJNI.LabelStyle_swigGetDirectorObject(cPtr, null);
  	if (obj != null) {
  		ret = (LabelStyle)obj;
  	} else {
  	   String name = LabelStyleModuleJNI.LabelStyle_swigGetClassName(cPtr, null);
       try {
	       Class<?> clazz = Class.forName("com.rallevia.styles." + name);
	       Class<?>[] paramTypes = { long.class, boolean.class };  
	       Object[] params = {cPtr, cMemoryOwn};  
	       ret = (LabelStyle)clazz.getDeclaredConstructor(paramTypes).newInstance(params);
	   } catch(Exception ex) {
	       // On any failure, including a class that is not a LabelStyle, the error is only logged
	       // and null is returned even though the address is non-zero.
	       Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
	   }
  	}
  	return ret;
  }

  public String swigGetClassName() {
    return LabelStyleModuleJNI.LabelStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return LabelStyleModuleJNI.LabelStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return LabelStyleModuleJNI.LabelStyle_swigGetRawPtr(swigCPtr, this);
  }

  /**
  * Gets the billboard orientation mode.<br>
  * <p>
  *
  * @return The billboard orientation mode.
  */
  public BillboardOrientation getOrientationMode() {
    return BillboardOrientation.swigToEnum(LabelStyleModuleJNI.LabelStyle_getOrientationMode(swigCPtr, this));
  }

  /**
  * Gets the billboard scale.<br>
  * <p>
  *
  * @return The billboard scale.
  */
  public float getRenderScale() {
    return LabelStyleModuleJNI.LabelStyle_getRenderScale(swigCPtr, this);
  }

  /**
  * Gets the billboard scaling mode.<br>
  * <p>
  *
  * @return The billboard scaling mode.
  */
  public BillboardScaling getScalingMode() {
    return BillboardScaling.swigToEnum(LabelStyleModuleJNI.LabelStyle_getScalingMode(swigCPtr, this));
  }

  /**
  * Is the label text flippable.<br>
  * <p>
  *
  * @return if true, the label text is flippable upside down.
  */
  public boolean isFlippable() {
    return LabelStyleModuleJNI.LabelStyle_isFlippable(swigCPtr, this);
  }

  public float getAnchorPointX() {
    return LabelStyleModuleJNI.LabelStyle_getAnchorPointX(swigCPtr, this);
  }

  public float getAnchorPointY() {
    return LabelStyleModuleJNI.LabelStyle_getAnchorPointY(swigCPtr, this);
  }

}
