/*
 * Wraps a native label-style builder in a Java object that keeps its native address in swigCPtr
 * and forwards every getter and setter through LabelStyleBuilderModuleJNI. The configured values
 * live on the native side, so the getters report what native code holds. buildStyle asks native
 * code for a finished style and wraps the returned address as a LabelStyle that owns it. delete,
 * which finalize also calls, frees an owned native builder once and then zeroes the address, so
 * later calls skip the free. Enum settings cross the boundary as ints, sent with swigValue and
 * decoded back into constants.
 */
package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Class for creation of label styles.
 * Anchor point, orientation, scaling, render scale and flippability
 * of the resulting LabelStyle can be configured.
 */
@DontObfuscate
public class LabelStyleBuilder extends BillboardStyleBuilder {
  /**
   * Native address of the builder as this class uses it, kept apart from the upcast address handed
   * to the superclass; it becomes 0 once delete has run.
   */
  private transient long swigCPtr;

  public LabelStyleBuilder(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the address converted to its base view, while this class keeps the raw
    // cPtr, so the two need not hold the same number.
    super(LabelStyleBuilderModuleJNI.LabelStyleBuilder_SWIGSmartPtrUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public LabelStyleBuilder() {
    // The freshly allocated native builder is owned by this wrapper (true), so delete will free
    // it.
    this(LabelStyleBuilderModuleJNI.new_LabelStyleBuilder(), true);
  }

  public static long getCPtr(LabelStyleBuilder obj) {
    // Null maps to 0, the same value a deleted wrapper reports.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for address 0. If a Java subclass object backs the native instance, it is
   * returned. Otherwise the com.rallevia.styles class named by the native side is built through its
   * (long, boolean) constructor. Any lookup failure is logged and gives null.
   */
  public static LabelStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
            return null;
    } else {
    // Null is passed as the wrapper because only the address is known at this point.
    Object director = LabelStyleBuilderModuleJNI.LabelStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (LabelStyleBuilder)director;
    }
    String name = LabelStyleBuilderModuleJNI.LabelStyleBuilder_swigGetClassName(cPtr, null);
    LabelStyleBuilder result = null;
    try {
      // For example, a native name of LabelStyleBuilder loads
      // com.rallevia.styles.LabelStyleBuilder and calls its (long, boolean) constructor with the
      // same address and ownership flag.
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      java.lang.reflect.Constructor<?> con = cls.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      // A class that loads but is not a LabelStyleBuilder fails this cast inside the try and is
      // logged like a missing class.
      result = (LabelStyleBuilder)con.newInstance(new Object[] {cPtr, cMemoryOwn});
    } catch (Exception ex) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
    }
    return result;
    }
  }

  public LabelStyle buildStyle() {
    long cPtr = LabelStyleBuilderModuleJNI.LabelStyleBuilder_buildStyle(swigCPtr, this);
    // Passing true makes the new LabelStyle own the native style; a zero address gives null
    // without reaching the factory.
    return (cPtr == 0) ? null : LabelStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native free and the address after it, so a second call
      // cannot free the same object again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LabelStyleBuilderModuleJNI.delete_LabelStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The inherited ownership flag is already false when the superclass delete runs.
    super.delete();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    // This relies on delete being repeatable, so an explicit delete followed by finalization frees
    // the native builder only once.
    delete();
  }

  public float getAnchorPointX() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_getAnchorPointX(swigCPtr, this);
  }

  public float getAnchorPointY() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_getAnchorPointY(swigCPtr, this);
  }

  public BillboardOrientation getOrientationMode() {
    return BillboardOrientation.swigToEnum(LabelStyleBuilderModuleJNI.LabelStyleBuilder_getOrientationMode(swigCPtr, this));
  }

  public float getRenderScale() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_getRenderScale(swigCPtr, this);
  }

  public BillboardScaling getScalingMode() {
    return BillboardScaling.swigToEnum(LabelStyleBuilderModuleJNI.LabelStyleBuilder_getScalingMode(swigCPtr, this));
  }

  public boolean isFlippable() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_isFlippable(swigCPtr, this);
  }

  /**
   * Sets both coordinates in one native call, whereas setAnchorPointX and setAnchorPointY each
   * change a single coordinate.
   */
  public void setAnchorPoint(float x, float y) {
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setAnchorPoint(swigCPtr, this, x, y);
  }

  public void setAnchorPointX(float x) {
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setAnchorPointX(swigCPtr, this, x);
  }

  public void setAnchorPointY(float y) {
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setAnchorPointY(swigCPtr, this, y);
  }

  public void setFlippable(boolean flippable) {
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setFlippable(swigCPtr, this, flippable);
  }

  public void setOrientationMode(BillboardOrientation orientation) {
    // A null orientation throws NullPointerException at swigValue() before any native call is
    // made.
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setOrientationMode(swigCPtr, this, orientation.swigValue());
  }

  public void setRenderScale(float scale) {
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setRenderScale(swigCPtr, this, scale);
  }

  public void setScalingMode(BillboardScaling scale) {
    // Likewise, a null scaling mode throws before the native call.
    LabelStyleBuilderModuleJNI.LabelStyleBuilder_setScalingMode(swigCPtr, this, scale.swigValue());
  }

  @Override
  public String swigGetClassName() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return LabelStyleBuilderModuleJNI.LabelStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
