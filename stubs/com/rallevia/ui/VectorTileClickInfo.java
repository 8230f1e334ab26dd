/*
 * Keeps click details in plain Java fields; getCPtr registers the object with Handles for a handle
 * on its first call, and delete releases that handle.
 */
package com.rallevia.ui;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPos;
import com.rallevia.geometry.VectorTileFeature;
import com.rallevia.layers.Layer;

/**
 * Stand-in for the map engine's vector tile click details (outside code, native engine not
 * available): the kind of click, where it fell, and the tile feature and layer clicked.
 */
public class VectorTileClickInfo {
  private transient long swigCPtr;
  private ClickType clickType;
  private MapPos clickPos;
  private MapPos featureClickPos;
  private VectorTileFeature feature;
  private String featureLayerName;
  private Layer layer;

  public VectorTileClickInfo(ClickType clickType, MapPos clickPos, MapPos featureClickPos, VectorTileFeature feature, String featureLayerName, Layer layer) {
    this.clickType = clickType;
    this.clickPos = clickPos;
    this.featureClickPos = featureClickPos;
    this.feature = feature;
    this.featureLayerName = featureLayerName;
    this.layer = layer;
  }

  /** Copies the value that the handle stands for. */
  public VectorTileClickInfo(long cPtr, boolean cMemoryOwn) {
    // cMemoryOwn is ignored, and a handle with no registered click info behind it leaves every
    // field null.
    Object other = Handles.get(cPtr);
    if (other instanceof VectorTileClickInfo) {
      clickType = ((VectorTileClickInfo) other).clickType;
      clickPos = ((VectorTileClickInfo) other).clickPos;
      featureClickPos = ((VectorTileClickInfo) other).featureClickPos;
      feature = ((VectorTileClickInfo) other).feature;
      featureLayerName = ((VectorTileClickInfo) other).featureLayerName;
      layer = ((VectorTileClickInfo) other).layer;
    }
  }

  public static long getCPtr(VectorTileClickInfo obj) {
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

  public MapPos getFeatureClickPos() {
    return featureClickPos;
  }

  public VectorTileFeature getFeature() {
    return feature;
  }

  public String getFeatureLayerName() {
    return featureLayerName;
  }

  public Layer getLayer() {
    return layer;
  }
}
