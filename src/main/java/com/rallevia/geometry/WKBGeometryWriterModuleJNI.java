/*
 * Declares the native calls behind WKBGeometryWriter: create, free, get and set the byte-order and
 * 3d flags, and write a geometry. writeGeometry returns the address of a BinaryData, which the
 * wrapper turns into an owning BinaryData, or into null when the address is 0.
 */
package com.rallevia.geometry;

public class WKBGeometryWriterModuleJNI {
  public final static native long new_WKBGeometryWriter();
  public final static native void delete_WKBGeometryWriter(long jarg1);
  public final static native void WKBGeometryWriter_setBigEndian(long jarg1, WKBGeometryWriter jarg1_, boolean jarg2);
  public final static native boolean WKBGeometryWriter_getBigEndian(long jarg1, WKBGeometryWriter jarg1_);
  public final static native void WKBGeometryWriter_setZ(long jarg1, WKBGeometryWriter jarg1_, boolean jarg2);
  public final static native boolean WKBGeometryWriter_getZ(long jarg1, WKBGeometryWriter jarg1_);
  public final static native long WKBGeometryWriter_writeGeometry(long jarg1, WKBGeometryWriter jarg1_, long jarg2, Geometry jarg2_);
}
