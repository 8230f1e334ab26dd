/*
 * Declares the native calls behind WKTGeometryReader: create, free, and parse a geometry from a
 * String, which returns the geometry's native address.
 */
package com.rallevia.geometry;

public class WKTGeometryReaderModuleJNI {
  public final static native long new_WKTGeometryReader();
  public final static native void delete_WKTGeometryReader(long jarg1);
  public final static native long WKTGeometryReader_readGeometry(long jarg1, WKTGeometryReader jarg1_, String jarg2);
}
