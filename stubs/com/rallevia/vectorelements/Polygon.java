package com.rallevia.vectorelements;

import com.rallevia.core.Handles;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.MapPosVectorVector;
import com.rallevia.geometry.PolygonGeometry;
import com.rallevia.styles.PolygonStyle;

/**
 * Stand-in for the map engine's polygon element (outside code, native engine not available): an
 * outline, its holes and its style, held in plain Java.
 */
public class Polygon extends VectorElement {
  public Polygon(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(Polygon obj) {
    return VectorElement.getCPtr(obj);
  }

  private MapPosVector poses;
  private MapPosVectorVector holes = new MapPosVectorVector();
  private PolygonStyle style;

  public Polygon(MapPosVector poses, PolygonStyle style) {
    this(javaHandle(), false);
    Handles.bind(getCPtr(this), this);
    this.poses = poses;
    this.style = style;
  }

  public Polygon(MapPosVector poses, MapPosVectorVector holes, PolygonStyle style) {
    this(poses, style);
    this.holes = holes;
  }

  public Polygon(PolygonGeometry geometry, PolygonStyle style) {
    this(geometry.getPoses(), geometry.getHoles(), style);
  }

  public MapPosVector getPoses() {
    return poses;
  }

  public void setPoses(MapPosVector poses) {
    this.poses = poses;
  }

  public MapPosVectorVector getHoles() {
    return holes;
  }

  public void setHoles(MapPosVectorVector holes) {
    this.holes = holes;
  }

  public PolygonStyle getStyle() {
    return style;
  }

  public void setStyle(PolygonStyle style) {
    this.style = style;
  }

  /** Built in Java: takes a handle of its own, which no native object stands behind. */
  private static long javaHandle() {
    return Handles.newHandle();
  }

  @Override
  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  @Override
  public Object swigGetDirectorObject() {
    return this;
  }

  @Override
  public long swigGetRawPtr() {
    return getCPtr(this);
  }
}
