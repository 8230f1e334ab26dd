package com.rallevia.core;

/**
 * Stand-in for the map engine's binary data (outside code, native engine not available): a plain
 * byte array.
 */
public class BinaryData {
  private transient long swigCPtr;
  private byte[] data = new byte[0];

  public BinaryData() {
  }

  public BinaryData(byte[] data) {
    this.data = (data == null) ? new byte[0] : data.clone();
  }

  /** Copies the data that the handle stands for. */
  public BinaryData(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof BinaryData) {
      data = ((BinaryData) other).data;
    }
  }

  public static long getCPtr(BinaryData obj) {
    if (obj == null) {
      return 0;
    }
    if (obj.swigCPtr == 0) {
      obj.swigCPtr = Handles.register(obj);
    }
    return obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public byte[] getData() {
    return data.clone();
  }
}
