/*
 * Wraps a finished native line style for reading only: it keeps the native address in swigCPtr and
 * forwards each getter through LineStyleModuleJNI, with end and join types decoded by swigToEnum.
 * Instances come from the (long, boolean) constructor or from swigCreatePolymorphicInstance, which
 * LineStyleBuilder.buildStyle calls with ownership. delete, which finalize also runs, frees an
 * owned native style once and then zeroes the address.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Line style definition. Line style defines bitmap pattern and width.
 */
@DontObfuscate
public class LineStyle extends Style {
  private transient long swigCPtr;

  public LineStyle(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the same address, unconverted.
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LineStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for 0. Otherwise returns the backing Java object if there is one, or else builds
   * the com.rallevia.styles class the native side names by reflection. Failures are logged and give
   * null.
   */
  public static LineStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
            return null;
    } else {
    // Null is passed as the wrapper because only the address is known at this point.
    Object director = LineStyleModuleJNI.LineStyle_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (LineStyle)director;
    }
    String name = LineStyleModuleJNI.LineStyle_swigGetClassName(cPtr, null);
    LineStyle result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      java.lang.reflect.Constructor<?> con = cls.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      // For a native name of LineStyle this builds com.rallevia.styles.LineStyle(cPtr,
      // cMemoryOwn); a class that is not a LineStyle fails the cast and is logged like a missing
      // one.
      result = (LineStyle)con.newInstance(new Object[] {cPtr, cMemoryOwn});
    } catch (Exception ex) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
    }
    return result;
    }
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the free and the address after it, so a repeated delete, such
        // as one from finalize, makes no further native call.
        swigCMemOwn = false;
        LineStyleModuleJNI.delete_LineStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public Bitmap getBitmap() {
    long cPtr = LineStyleModuleJNI.LineStyle_getBitmap(swigCPtr, this);
    // The returned Bitmap owns the address it receives, and a zero address gives null.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickWidth() {
    return LineStyleModuleJNI.LineStyle_getClickWidth(swigCPtr, this);
  }

  public LineEndType getLineEndType() {
    // An int that matches no end type makes LineEndType.swigToEnum throw IllegalArgumentException.
    return LineEndType.swigToEnum(LineStyleModuleJNI.LineStyle_getLineEndType(swigCPtr, this));
  }

  public LineJoinType getLineJoinType() {
    return LineJoinType.swigToEnum(LineStyleModuleJNI.LineStyle_getLineJoinType(swigCPtr, this));
  }

  public float getStretchFactor() {
    return LineStyleModuleJNI.LineStyle_getStretchFactor(swigCPtr, this);
  }

  public float getWidth() {
    return LineStyleModuleJNI.LineStyle_getWidth(swigCPtr, this);
  }

  @Override
  public String swigGetClassName() {
    return LineStyleModuleJNI.LineStyle_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return LineStyleModuleJNI.LineStyle_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return LineStyleModuleJNI.LineStyle_swigGetRawPtr(swigCPtr, this);
  }

}
