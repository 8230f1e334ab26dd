package com.rallevia.layers;

import com.rallevia.core.Handles;
import com.rallevia.core.MapRange;

/**
 * Stand-in for the map engine's map layer (outside code; the native renderer is not available, so
 * nothing is drawn): holds the layer's settings in plain Java.
 */
public class Layer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Layer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Layer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  public Object swigGetDirectorObject() {
    return this;
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }

  private boolean visible = true;
  private float opacity = 1;
  private MapRange visibleZoomRange = new MapRange(0, Float.POSITIVE_INFINITY);

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setOpacity(float opacity) {
    this.opacity = opacity;
  }

  public float getOpacity() {
    return opacity;
  }

  public MapRange getVisibleZoomRange() {
    return visibleZoomRange;
  }

  public void setVisibleZoomRange(MapRange range) {
    this.visibleZoomRange = range;
  }

  /** Nothing is loaded in the background here, so no update is ever in progress. */
  public boolean isUpdateInProgress() {
    return false;
  }

  /** Nothing is drawn, so there is nothing to redraw. */
  public void refresh() {
  }
}
