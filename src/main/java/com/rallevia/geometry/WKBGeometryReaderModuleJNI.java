/*
 * Declares the native calls behind WKBGeometryReader: create, free, and read a geometry from
 * BinaryData, which returns the geometry's address as a long.
 */
package com.rallevia.geometry;

import com.rallevia.core.BinaryData;

public class WKBGeometryReaderModuleJNI {
  public final static native long new_WKBGeometryReader();
  public final static native void delete_WKBGeometryReader(long jarg1);
  public final static native long WKBGeometryReader_readGeometry(long jarg1, WKBGeometryReader jarg1_, long jarg2, BinaryData jarg2_);
}
