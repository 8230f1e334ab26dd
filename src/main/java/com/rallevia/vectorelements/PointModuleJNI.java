/*
 * Declares the static native functions behind Point. Each takes the point's raw handle first and
 * usually the Point wrapper, with object arguments passed as a handle plus wrapper. Geometry,
 * position and style results come back as handles that Point wraps, and 0 is treated as no object
 * for geometry and style. The two new_Point variants return the handle of a new point, which Point
 * owns until delete_Point.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.styles.PointStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate()
public class PointModuleJNI {
  public final static native long Point_SWIGSmartPtrUpcast(long pointPtr);

  public final static native long Point_getGeometry(long pointPtr, Point point);
  public final static native long Point_getPos(long pointPtr, Point point);
  public final static native long Point_getStyle(long pointPtr, Point point);
  public final static native void Point_setGeometry(long pointPtr, Point point, long geometryPtr, PointGeometry geometry);
  public final static native void Point_setPos(long pointPtr, Point point, long posPtr, MapPos pos);
  public final static native void Point_setStyle(long pointPtr, Point point, long stylePtr, PointStyle style);
  public final static native String Point_swigGetClassName(long pointPtr, Point point);
  public final static native Object Point_swigGetDirectorObject(long pointPtr, Point point);
  public final static native long Point_swigGetRawPtr(long pointPtr, Point point);
  public final static native void delete_Point(long pointPtr);
  public final static native long new_Point__SWIG_0(long geometryPtr, PointGeometry geometry, long stylePtr, PointStyle style);
  public final static native long new_Point__SWIG_1(long posPtr, MapPos pos, long stylePtr, PointStyle style);
}
