package com.rallevia.vectorelements;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;

/**
 * Stand-in for the map engine's popup element base (outside code, native engine not available).
 */
public class Popup extends Billboard {
  public Popup(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(Popup obj) {
    return Billboard.getCPtr(obj);
  }

  protected Popup(MapPos pos) {
    super(pos);
  }
}
