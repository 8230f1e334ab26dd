package com.rallevia.layers;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's tile layer (outside code; the native renderer is not available, so
 * no tiles are loaded or drawn): holds the tile settings in plain Java.
 */
public class TileLayer extends Layer {
  public TileLayer(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  private boolean preloading;
  private TileSubstitutionPolicy tileSubstitutionPolicy = TileSubstitutionPolicy.TILE_SUBSTITUTION_POLICY_ALL;

  public boolean isPreloading() {
    return preloading;
  }

  /** The same setting as isPreloading(); callers read it under both names. */
  public boolean getPreloading() {
    return preloading;
  }

  public void setPreloading(boolean preloading) {
    this.preloading = preloading;
  }

  public TileSubstitutionPolicy getTileSubstitutionPolicy() {
    return tileSubstitutionPolicy;
  }

  public void setTileSubstitutionPolicy(TileSubstitutionPolicy policy) {
    this.tileSubstitutionPolicy = policy;
  }
}
