/*
 * getCPtr registers the object for a handle on first call; the handle constructor copies fields
 * from the object registered there, or keeps nulls.
 */
package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.layers.Layer;

/**
 * Stand-in for the map engine's 3D model click details (outside code, native engine not
 * available).
 */
public class NMLModelLODTreeClickInfo {
  private transient long swigCPtr;
  private ClickType clickType;
  private MapPos clickPos;
  private Layer layer;

  public NMLModelLODTreeClickInfo(ClickType clickType, MapPos clickPos, Layer layer) {
    this.clickType = clickType;
    this.clickPos = clickPos;
    this.layer = layer;
  }

  /** Copies the value that the handle stands for. */
  public NMLModelLODTreeClickInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof NMLModelLODTreeClickInfo) {
      clickType = ((NMLModelLODTreeClickInfo) other).clickType;
      clickPos = ((NMLModelLODTreeClickInfo) other).clickPos;
      layer = ((NMLModelLODTreeClickInfo) other).layer;
    }
  }

  public static long getCPtr(NMLModelLODTreeClickInfo obj) {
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

  public MapPos getClickPos() {
    return clickPos;
  }

  public Layer getLayer() {
    return layer;
  }
}
