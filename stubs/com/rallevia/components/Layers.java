package com.rallevia.components;

import com.rallevia.layers.Layer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's layer list of a map view (outside code; the native renderer is
 * not available, so nothing is drawn): the layers in drawing order, bottom first.
 */
public class Layers {
  private final List<Layer> layers = new ArrayList<>();

  public synchronized void add(Layer layer) {
    layers.add(layer);
  }

  /** Puts the layer at the index; later layers move up one. */
  public synchronized void insert(int index, Layer layer) {
    layers.add(index, layer);
  }

  /** Removes the layer; false when it was not on the map. */
  public synchronized boolean remove(Layer layer) {
    return layers.remove(layer);
  }

  public synchronized List<Layer> getAll() {
    return new ArrayList<>(layers);
  }
}
