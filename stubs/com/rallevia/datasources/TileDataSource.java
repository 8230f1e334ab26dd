package com.rallevia.datasources;

import com.rallevia.core.Handles;
import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;
import com.rallevia.projections.EPSG4326;
import com.rallevia.projections.Projection;

/**
 * Stand-in for the map engine's tile data source (outside code, native engine not available): the
 * base of the app's own tile sources. Tiles are asked for through loadTile(); this base has none.
 */
public class TileDataSource {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TileDataSource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TileDataSource obj) {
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

  private final Projection projection = new EPSG4326();

  public TileDataSource() {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
  }

  public Projection getProjection() {
    return projection;
  }

  public int getMinZoom() {
    return 0;
  }

  public int getMaxZoom() {
    return 24;
  }

  /** The tile's data, or null when this source has none. */
  public TileData loadTile(MapTile mapTile) {
    return null;
  }

  /** No renderer holds tiles of this source here, so there are none to reload. */
  public void notifyTilesChanged(boolean removeTiles) {
  }
}
