package com.rallevia.ui;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's map interaction details (outside code, native engine not
 * available): which kinds of gesture moved the map.
 */
public class MapInteractionInfo {
  private boolean panAction;
  private boolean zoomAction;
  private boolean rotateAction;
  private boolean tiltAction;

  public MapInteractionInfo(boolean panAction, boolean zoomAction, boolean rotateAction, boolean tiltAction) {
    this.panAction = panAction;
    this.zoomAction = zoomAction;
    this.rotateAction = rotateAction;
    this.tiltAction = tiltAction;
  }

  /** Copies the value that the handle stands for. */
  public MapInteractionInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof MapInteractionInfo) {
      panAction = ((MapInteractionInfo) other).panAction;
      zoomAction = ((MapInteractionInfo) other).zoomAction;
      rotateAction = ((MapInteractionInfo) other).rotateAction;
      tiltAction = ((MapInteractionInfo) other).tiltAction;
    }
  }

  public boolean isPanAction() {
    return panAction;
  }

  public boolean isZoomAction() {
    return zoomAction;
  }

  public boolean isRotateAction() {
    return rotateAction;
  }

  public boolean isTiltAction() {
    return tiltAction;
  }
}
