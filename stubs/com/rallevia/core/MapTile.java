package com.rallevia.core;

/**
 * Stand-in for the map engine's tile id (outside code, native engine not available): a plain x, y,
 * zoom and frame number.
 */
public class MapTile {
  private transient long swigCPtr;
  private int x;
  private int y;
  private int zoom;
  private int frameNr;

  public MapTile(int x, int y, int zoom, int frameNr) {
    this.x = x;
    this.y = y;
    this.zoom = zoom;
    this.frameNr = frameNr;
  }

  /** Copies the tile id that the handle stands for. */
  public MapTile(long cPtr, boolean cMemoryOwn) {
    // Ignores cMemoryOwn. An unknown or collected handle leaves all four fields at zero, where a
    // SWIG-made class would wrap the pointer as it is.
    Object tile = Handles.get(cPtr);
    if (tile instanceof MapTile) {
      MapTile other = (MapTile) tile;
      x = other.x;
      y = other.y;
      zoom = other.zoom;
      frameNr = other.frameNr;
    }
  }

  public static long getCPtr(MapTile obj) {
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

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getZoom() {
    return zoom;
  }

  public int getFrameNr() {
    return frameNr;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MapTile)) {
      return false;
    }
    MapTile other = (MapTile) obj;
    return x == other.x && y == other.y && zoom == other.zoom && frameNr == other.frameNr;
  }

  @Override
  public int hashCode() {
    return ((x * 31 + y) * 31 + zoom) * 31 + frameNr;
  }

  @Override
  public String toString() {
    return "MapTile [x=" + x + ", y=" + y + ", zoom=" + zoom + ", frameNr=" + frameNr + "]";
  }
}
