package com.rallevia.graphics;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's view state (outside code; the renderer is not available, so
 * there is no state to hold beyond its handle).
 */
public class ViewState {
  private transient long swigCPtr;

  public ViewState(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(ViewState obj) {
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
}
