package com.rallevia.datasources.components;

import com.rallevia.core.BinaryData;
import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's tile data (outside code, native engine not available): a tile's
 * bytes and whether its parent tile should be shown in its place.
 */
public class TileData {
  private BinaryData data;
  private boolean replaceWithParent;
  private long maxAge;

  public TileData(BinaryData data) {
    this.data = data;
  }

  /** Copies the tile data that the handle stands for. */
  public TileData(long cPtr, boolean cMemoryOwn) {
    Object other = Handles.get(cPtr);
    if (other instanceof TileData) {
      data = ((TileData) other).data;
      replaceWithParent = ((TileData) other).replaceWithParent;
      maxAge = ((TileData) other).maxAge;
    }
  }

  public BinaryData getData() {
    return data;
  }

  public boolean isReplaceWithParent() {
    return replaceWithParent;
  }

  /** The same flag as isReplaceWithParent(); callers read it under both names. */
  public boolean getReplaceWithParent() {
    return replaceWithParent;
  }

  public void setReplaceWithParent(boolean flag) {
    replaceWithParent = flag;
  }

  /** How long the tile may be kept, in milliseconds. */
  public long getMaxAge() {
    return maxAge;
  }

  public void setMaxAge(long maxAge) {
    this.maxAge = maxAge;
  }
}
