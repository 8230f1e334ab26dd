package com.rallevia.graphics;

import com.rallevia.core.BinaryData;
import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's bitmap (outside code, native engine not available): holds an
 * Android bitmap.
 */
public class Bitmap {
  private transient long swigCPtr;
  private android.graphics.Bitmap androidBitmap;

  public Bitmap(android.graphics.Bitmap androidBitmap) {
    this.androidBitmap = androidBitmap;
  }

  /** Takes the bitmap that the handle stands for. */
  public Bitmap(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof Bitmap) {
      androidBitmap = ((Bitmap) other).androidBitmap;
    }
  }

  public static long getCPtr(Bitmap obj) {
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

  /** The bitmap that the compressed image data (PNG, JPEG, ...) holds; null when it holds none. */
  public static Bitmap createFromCompressed(BinaryData compressedData) {
    byte[] bytes = compressedData.getData();
    android.graphics.Bitmap decoded = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    return (decoded == null) ? null : new Bitmap(decoded);
  }

  public android.graphics.Bitmap toAndroidBitmap() {
    return androidBitmap;
  }
}
