/*
 * The handle constructor ignores cMemoryOwn and, when the handle holds no RasterTileClickInfo,
 * leaves click type, position and layer null.
 */
package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.layers.Layer;

/**
 * Stand-in for the map engine's raster tile click details (outside code, native engine not
 * available).
 */
public class RasterTileClickInfo {
  private transient long swigCPtr;
  private ClickType clickType;
  private MapPos clickPos;
  private Layer layer;

  public RasterTileClickInfo(ClickType clickType, MapPos clickPos, Layer layer) {
    this.clickType = clickType;
    this.clickPos = clickPos;
    this.layer = layer;
  }

  /** Copies the value that the handle stands for. */
  public RasterTileClickInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof RasterTileClickInfo) {
      clickType = ((RasterTileClickInfo) other).clickType;
      clickPos = ((RasterTileClickInfo) other).clickPos;
      layer = ((RasterTileClickInfo) other).layer;
    }
  }

  public static long getCPtr(RasterTileClickInfo obj) {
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
