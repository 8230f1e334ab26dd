/*
 * getCPtr registers the object on first call; the handle constructor reuses that object's field
 * references, so both copies share the same positions and popup.
 */
package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import com.rallevia.vectorelements.Popup;

/**
 * Stand-in for the map engine's popup click details (outside code, native engine not available).
 */
public class PopupClickInfo {
  private transient long swigCPtr;
  private ClickType clickType;
  private MapPos clickPos;
  private ScreenPos elementClickPos;
  private Popup popup;

  public PopupClickInfo(ClickType clickType, MapPos clickPos, ScreenPos elementClickPos, Popup popup) {
    this.clickType = clickType;
    this.clickPos = clickPos;
    this.elementClickPos = elementClickPos;
    this.popup = popup;
  }

  /** Copies the value that the handle stands for. */
  public PopupClickInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof PopupClickInfo) {
      clickType = ((PopupClickInfo) other).clickType;
      clickPos = ((PopupClickInfo) other).clickPos;
      elementClickPos = ((PopupClickInfo) other).elementClickPos;
      popup = ((PopupClickInfo) other).popup;
    }
  }

  public static long getCPtr(PopupClickInfo obj) {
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

  public ScreenPos getElementClickPos() {
    return elementClickPos;
  }

  public Popup getPopup() {
    return popup;
  }
}
