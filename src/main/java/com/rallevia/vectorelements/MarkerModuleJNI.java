/*
 * Lists the static native functions that Marker forwards to. Each receives the marker's raw handle
 * and, where one exists, its wrapper, and object arguments are passed as a handle plus wrapper
 * pair. The three new_Marker variants mirror Marker's public constructors and return the handle
 * that Marker then owns; delete_Marker releases it.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate()
public class MarkerModuleJNI {
  public final static native long Marker_SWIGSmartPtrUpcast(long markerPtr);

  public final static native long Marker_getStyle(long markerPtr, Marker marker);
  public final static native void Marker_setStyle(long markerPtr, Marker marker, long stylePtr, MarkerStyle style);
  public final static native String Marker_swigGetClassName(long markerPtr, Marker marker);
  public final static native Object Marker_swigGetDirectorObject(long markerPtr, Marker marker);
  public final static native long Marker_swigGetRawPtr(long markerPtr, Marker marker);
  public final static native void delete_Marker(long markerPtr);
  public final static native long new_Marker__SWIG_0(long billboardPtr, Billboard billboard, long stylePtr, MarkerStyle style);
  public final static native long new_Marker__SWIG_1(long geometryPtr, Geometry geometry, long stylePtr, MarkerStyle style);
  public final static native long new_Marker__SWIG_2(long posPtr, MapPos pos, long stylePtr, MarkerStyle style);
}
