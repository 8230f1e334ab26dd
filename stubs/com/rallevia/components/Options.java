package com.rallevia.components;

import com.rallevia.core.MapRange;
import com.rallevia.graphics.Bitmap;
import com.rallevia.projections.EPSG4326;
import com.rallevia.projections.Projection;

/**
 * Stand-in for the map engine's map view options (outside code; the native renderer is not
 * available): the settings that the map view reads, in plain Java.
 */
public class Options {
  private Projection baseProjection = new EPSG4326();
  private boolean rotatable = true;
  private MapRange zoomRange = new MapRange(0, 24);
  private Bitmap watermarkBitmap;
  private float watermarkScale = 1;

  public Projection getBaseProjection() {
    return baseProjection;
  }

  public void setBaseProjection(Projection baseProjection) {
    this.baseProjection = baseProjection;
  }

  public boolean isRotatable() {
    return rotatable;
  }

  public void setRotatable(boolean rotatable) {
    this.rotatable = rotatable;
  }

  /** The stand-in map view handles no pinch gestures, so there is nothing to switch. */
  public void setZoomGestures(boolean enabled) {
  }

  public MapRange getZoomRange() {
    return zoomRange;
  }

  public void setZoomRange(MapRange range) {
    this.zoomRange = range;
  }

  public Bitmap getWatermarkBitmap() {
    return watermarkBitmap;
  }

  public void setWatermarkBitmap(Bitmap bitmap) {
    this.watermarkBitmap = bitmap;
  }

  public float getWatermarkScale() {
    return watermarkScale;
  }

  public void setWatermarkScale(float scale) {
    this.watermarkScale = scale;
  }
}
