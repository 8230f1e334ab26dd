package com.rallevia.ui;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's click details (outside code, native engine not available).
 */
public class ClickInfo {
  private transient long swigCPtr;
  private ClickType clickType;

  public ClickInfo(ClickType clickType) {
    this.clickType = clickType;
  }

  /** Copies the value that the handle stands for. */
  public ClickInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof ClickInfo) {
      clickType = ((ClickInfo) other).clickType;
    }
  }

  public static long getCPtr(ClickInfo obj) {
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

  public ClickType getClickType() {
    return clickType;
  }
}
