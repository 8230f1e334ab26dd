package com.rallevia.graphics;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's colour (outside code, native engine not available): a plain ARGB
 * value, as Android packs it.
 */
public class Color {
  private transient long swigCPtr;
  private int argb;

  public Color() {
  }

  public Color(int argb) {
    this.argb = argb;
  }

  /** Copies the colour that the handle stands for. */
  public Color(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof Color) {
      argb = ((Color) other).argb;
    }
  }

  public static long getCPtr(Color obj) {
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

  public int getARGB() {
    return argb;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Color && argb == ((Color) obj).argb;
  }

  @Override
  public int hashCode() {
    return argb;
  }
}
