/*
 * getCPtr registers the object on first call; the handle constructor copies all five value field
 * references from the object registered under that handle, or leaves them null if none.
 */
package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.layers.Layer;
import com.rallevia.vectorelements.VectorElement;

/**
 * Stand-in for the map engine's vector element click details (outside code, native engine not
 * available): the kind of click, where it fell, and the element and layer clicked.
 */
public class VectorElementClickInfo {
  private transient long swigCPtr;
  private ClickType clickType;
  private MapPos clickPos;
  private MapPos elementClickPos;
  private VectorElement vectorElement;
  private Layer layer;

  public VectorElementClickInfo(ClickType clickType, MapPos clickPos, MapPos elementClickPos, VectorElement vectorElement, Layer layer) {
    this.clickType = clickType;
    this.clickPos = clickPos;
    this.elementClickPos = elementClickPos;
    this.vectorElement = vectorElement;
    this.layer = layer;
  }

  /** Copies the value that the handle stands for. */
  public VectorElementClickInfo(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof VectorElementClickInfo) {
      clickType = ((VectorElementClickInfo) other).clickType;
      clickPos = ((VectorElementClickInfo) other).clickPos;
      elementClickPos = ((VectorElementClickInfo) other).elementClickPos;
      vectorElement = ((VectorElementClickInfo) other).vectorElement;
      layer = ((VectorElementClickInfo) other).layer;
    }
  }

  public static long getCPtr(VectorElementClickInfo obj) {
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

  public MapPos getElementClickPos() {
    return elementClickPos;
  }

  public VectorElement getVectorElement() {
    return vectorElement;
  }

  public Layer getLayer() {
    return layer;
  }
}
