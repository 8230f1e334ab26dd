package com.rallevia.styles;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's popup style (outside code, native engine not available).
 */
public class PopupStyle extends BillboardStyle {
  public PopupStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(PopupStyle obj) {
    return BillboardStyle.getCPtr(obj);
  }

  protected PopupStyle(BillboardStyleBuilder builder) {
    super(builder);
  }
}
