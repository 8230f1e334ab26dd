/*
 * Declares the static native entry points behind Line. Each instance method takes the line's raw
 * handle first and usually the Line wrapper, and object arguments arrive as a handle paired with
 * their wrapper. Returned long values are handles, where Line treats 0 as no object. The new_Line
 * variants return the handle of a newly built line, which Line releases through delete_Line when
 * it owns it.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.LineStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate()
public class LineModuleJNI {
  public final static native long Line_SWIGSmartPtrUpcast(long linePtr);

  public final static native long Line_getGeometry(long linePtr, Line line);
  public final static native long Line_getPoses(long linePtr, Line line);
  public final static native long Line_getStyle(long linePtr, Line line);
  public final static native void Line_setGeometry(long linePtr, Line line, long geometryPtr, LineGeometry geometry);
  public final static native void Line_setPoses(long linePtr, Line line, long posesPtr, MapPosVector poses);
  public final static native void Line_setStyle(long linePtr, Line line, long stylePtr, LineStyle style);
  public final static native String Line_swigGetClassName(long linePtr, Line line);
  public final static native Object Line_swigGetDirectorObject(long linePtr, Line line);
  public final static native long Line_swigGetRawPtr(long linePtr, Line line);
  public final static native void delete_Line(long linePtr);
  public final static native long new_Line__SWIG_0(long geometryPtr, LineGeometry geometry, long stylePtr, LineStyle style);
  public final static native long new_Line__SWIG_1(long posesPtr, MapPosVector poses, long stylePtr, LineStyle style);
}
