package com.rallevia.geometry;

import com.rallevia.core.BinaryData;

/**
 * Simple WKB geometry writer.
 * 
 * Supports 2d and 3d geometry types.
 */
public class WKBGeometryWriter {
  /**
   * The ownership flag comes from the constructor, and the no-argument constructor always owns its
   * writer.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WKBGeometryWriter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Simple WKB geometry writer.
   * 
   * Supports 2d and 3d geometry types.
   */
  public WKBGeometryWriter() {
    this(WKBGeometryWriterModuleJNI.new_WKBGeometryWriter(), true);
  }

  public static long getCPtr(WKBGeometryWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the native writer once, so later calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WKBGeometryWriterModuleJNI.delete_WKBGeometryWriter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Chooses the byte order of the written WKB, and the choice is kept in the native writer.
   */
  public void setBigEndian(boolean bigEndian) {
    WKBGeometryWriterModuleJNI.WKBGeometryWriter_setBigEndian(swigCPtr, this, bigEndian);
  }

  public boolean getBigEndian() {
    return WKBGeometryWriterModuleJNI.WKBGeometryWriter_getBigEndian(swigCPtr, this);
  }

  /**
   * Specifies whether to write 2d or 3d geometry.
   */
  public void setZ(boolean z) {
    WKBGeometryWriterModuleJNI.WKBGeometryWriter_setZ(swigCPtr, this, z);
  }

  /**
   * Checks if to write 2d or 3d geometry.
   *
   * @return True, if 3d geometry is written. False, if 2d geometry is written.
   */
  public boolean getZ() {
    return WKBGeometryWriterModuleJNI.WKBGeometryWriter_getZ(swigCPtr, this);
  }

  /**
   * Writes geometry to WKB data.
   *
   * @return WKB data, or null if the native writer returned none.
   */
  public BinaryData writeGeometry(Geometry geometry) {
    // A null geometry is passed as pointer 0. The result is wrapped with ownership, so the
    // BinaryData frees its native data.
    long cPtr = WKBGeometryWriterModuleJNI.WKBGeometryWriter_writeGeometry(swigCPtr, this, Geometry.getCPtr(geometry), geometry);
    return (cPtr == 0) ? null : new BinaryData(cPtr, true);
  }

}
