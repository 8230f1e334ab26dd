/*
 * getCPtr registers the object on first call; delete releases that handle and clears it, so the
 * next getCPtr registers it again. Fields stay set after delete.
 */
package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.vectorelements.Popup;

/**
 * Stand-in for the map engine's popup drawing details (outside code, native engine not
 * available).
 */
public class PopupDrawInfo {
  private transient long swigCPtr;
  private ScreenPos anchorScreenPos;
  private ScreenBounds screenBounds;
  private Popup popup;
  private float dpToPX;

  public PopupDrawInfo(ScreenPos anchorScreenPos, ScreenBounds screenBounds, Popup popup, float dpToPX) {
    this.anchorScreenPos = anchorScreenPos;
    this.screenBounds = screenBounds;
    this.popup = popup;
    this.dpToPX = dpToPX;
  }

  /** Copies the value that the handle stands for. */
  public PopupDrawInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof PopupDrawInfo) {
      anchorScreenPos = ((PopupDrawInfo) other).anchorScreenPos;
      screenBounds = ((PopupDrawInfo) other).screenBounds;
      popup = ((PopupDrawInfo) other).popup;
      dpToPX = ((PopupDrawInfo) other).dpToPX;
    }
  }

  public static long getCPtr(PopupDrawInfo obj) {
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

  public ScreenPos getAnchorScreenPos() {
    return anchorScreenPos;
  }

  public ScreenBounds getScreenBounds() {
    return screenBounds;
  }

  public Popup getPopup() {
    return popup;
  }

  public float getDpToPX() {
    return dpToPX;
  }
}
