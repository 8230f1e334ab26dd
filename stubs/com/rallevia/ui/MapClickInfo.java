package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;

/**
 * Stand-in for the map engine's map click details (outside code, native engine not available):
 * the kind of click and where on the map it fell.
 */
public class MapClickInfo {
  private ClickType clickType;
  private MapPos clickPos;

  public MapClickInfo(ClickType clickType, MapPos clickPos) {
    this.clickType = clickType;
    this.clickPos = clickPos;
  }

  /** Copies the value that the handle stands for. */
  public MapClickInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof MapClickInfo) {
      clickType = ((MapClickInfo) other).clickType;
      clickPos = ((MapClickInfo) other).clickPos;
    }
  }

  public ClickType getClickType() {
    return clickType;
  }

  public MapPos getClickPos() {
    return clickPos;
  }
}
