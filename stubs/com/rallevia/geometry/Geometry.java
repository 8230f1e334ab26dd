/*
 * Bounds are worked out in Java by walking point, line, polygon and multi geometries for their
 * positions, with multi geometries walked recursively. Any other geometry kind adds no positions,
 * and a geometry with no positions gets a default MapBounds.
 */
package com.rallevia.geometry;

import com.rallevia.core.Handles;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;

/**
 * Stand-in for the map engine's geometry base (outside code, native engine not available). The
 * engine's own subclasses hold the shapes; the bounds are worked out here from their positions.
 */
public class Geometry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Geometry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Geometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static Geometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    Object obj = Handles.get(cPtr);
    return (obj instanceof Geometry) ? (Geometry) obj : null;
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

  public MapPos getCenterPos() {
    return getBounds().getCenter();
  }

  /** The smallest bounds that hold every position of the geometry. */
  public MapBounds getBounds() {
    MapPosVector poses = new MapPosVector();
    collectPoses(this, poses);
    if (poses.isEmpty()) {
      return new MapBounds();
    }
    double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
    for (int i = 0; i < poses.size(); i++) {
      MapPos pos = poses.get(i);
      minX = Math.min(minX, pos.getX());
      minY = Math.min(minY, pos.getY());
      maxX = Math.max(maxX, pos.getX());
      maxY = Math.max(maxY, pos.getY());
    }
    return new MapBounds(new MapPos(minX, minY), new MapPos(maxX, maxY));
  }

  private static void collectPoses(Geometry geometry, MapPosVector out) {
    MapPosVector poses = null;
    if (geometry instanceof PointGeometry) {
      out.add(((PointGeometry) geometry).getPos());
    } else if (geometry instanceof LineGeometry) {
      poses = ((LineGeometry) geometry).getPoses();
    } else if (geometry instanceof PolygonGeometry) {
      poses = ((PolygonGeometry) geometry).getPoses();
    } else if (geometry instanceof MultiGeometry) {
      MultiGeometry multi = (MultiGeometry) geometry;
      for (int i = 0; i < multi.getGeometryCount(); i++) {
        collectPoses(multi.getGeometry(i), out);
      }
    }
    for (int i = 0; poses != null && i < poses.size(); i++) {
      out.add(poses.get(i));
    }
  }
}
