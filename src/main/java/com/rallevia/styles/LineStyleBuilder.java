/*
 * Collects line settings on a native builder and turns them into a LineStyle: bitmap, width, click
 * width, stretch factor, and end and join types. Every setter and getter forwards to
 * LineStyleBuilderModuleJNI using the native address in swigCPtr, so the values live on the native
 * side. buildStyle returns a new LineStyle that owns its native style, or null for a zero address.
 * delete, which finalize also runs, frees an owned native builder once and then zeroes the
 * address.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Helper class for creating LineStyle instances.
 */
@DontObfuscate
public class LineStyleBuilder extends StyleBuilder {
  private transient long swigCPtr;

  public LineStyleBuilder(long cPtr, boolean cMemoryOwn) {
    // The address goes to the superclass unchanged, unlike LabelStyleBuilder, which converts it
    // first.
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public LineStyleBuilder() {
    // The new native builder is owned by this wrapper, so delete frees it.
    this(LineStyleBuilderModuleJNI.new_LineStyleBuilder(), true);
  }

  public static long getCPtr(LineStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for 0. Otherwise returns the backing Java object if there is one, or else
   * reflectively builds the com.rallevia.styles class the native side names. Failures are logged and
   * give null.
   */
  public static LineStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
            return null;
    } else {
    Object director = LineStyleBuilderModuleJNI.LineStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (LineStyleBuilder)director;
    }
    String name = LineStyleBuilderModuleJNI.LineStyleBuilder_swigGetClassName(cPtr, null);
    LineStyleBuilder result = null;
    try {
      Class<?> cls = Class.forName("com.rallevia.styles." + name);
      java.lang.reflect.Constructor<?> con = cls.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      // For a native name of LineStyleBuilder this reflectively calls
      // com.rallevia.styles.LineStyleBuilder(cPtr, cMemoryOwn); failures in loading, constructor
      // lookup, construction or the cast all end in the log line and a null result.
      result = (LineStyleBuilder)con.newInstance(new Object[] {cPtr, cMemoryOwn});
    } catch (Exception ex) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
    }
    return result;
    }
  }

  public LineStyle buildStyle() {
    long cPtr = LineStyleBuilderModuleJNI.LineStyleBuilder_buildStyle(swigCPtr, this);
    // True gives the new LineStyle ownership of the native style.
    return (cPtr == 0) ? null : LineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the free and the address zeroed after it, so a later delete
        // or finalize skips the native call, and the superclass delete finds the inherited flag
        // already false.
        swigCMemOwn = false;
        LineStyleBuilderModuleJNI.delete_LineStyleBuilder(swigCPtr);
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
    long cPtr = LineStyleBuilderModuleJNI.LineStyleBuilder_getBitmap(swigCPtr, this);
    // Each call wraps the returned address in a new Bitmap that owns it.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickWidth() {
    return LineStyleBuilderModuleJNI.LineStyleBuilder_getClickWidth(swigCPtr, this);
  }

  public LineEndType getLineEndType() {
    return LineEndType.swigToEnum(LineStyleBuilderModuleJNI.LineStyleBuilder_getLineEndType(swigCPtr, this));
  }

  public LineJoinType getLineJoinType() {
    return LineJoinType.swigToEnum(LineStyleBuilderModuleJNI.LineStyleBuilder_getLineJoinType(swigCPtr, this));
  }

  public float getStretchFactor() {
    return LineStyleBuilderModuleJNI.LineStyleBuilder_getStretchFactor(swigCPtr, this);
  }

  public float getWidth() {
    return LineStyleBuilderModuleJNI.LineStyleBuilder_getWidth(swigCPtr, this);
  }

  public void setBitmap(Bitmap bitmap) {
    // Sends the bitmap's native address together with the Bitmap object itself.
    LineStyleBuilderModuleJNI.LineStyleBuilder_setBitmap(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
  }

  public void setClickWidth(float width) {
    LineStyleBuilderModuleJNI.LineStyleBuilder_setClickWidth(swigCPtr, this, width);
  }

  public void setLineEndType(LineEndType lineEndType) {
    // A null end type throws NullPointerException at swigValue() before the native call is made.
    LineStyleBuilderModuleJNI.LineStyleBuilder_setLineEndType(swigCPtr, this, lineEndType.swigValue());
  }

  public void setLineJoinType(LineJoinType lineJoinType) {
    // A null join type throws in the same way before reaching native code.
    LineStyleBuilderModuleJNI.LineStyleBuilder_setLineJoinType(swigCPtr, this, lineJoinType.swigValue());
  }

  public void setStretchFactor(float stretchFactor) {
    LineStyleBuilderModuleJNI.LineStyleBuilder_setStretchFactor(swigCPtr, this, stretchFactor);
  }

  public void setWidth(float width) {
    LineStyleBuilderModuleJNI.LineStyleBuilder_setWidth(swigCPtr, this, width);
  }

  @Override
  public String swigGetClassName() {
    return LineStyleBuilderModuleJNI.LineStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return LineStyleBuilderModuleJNI.LineStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return LineStyleBuilderModuleJNI.LineStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
