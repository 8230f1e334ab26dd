package com.rallevia.ui;

/**
 * Stand-in for the map engine's map event listener (outside code, native engine not available):
 * the map view calls these; each does nothing unless a subclass overrides it.
 */
public class MapEventListener {
  public void onMapClicked(MapClickInfo mapClickInfo) {
  }

  public void onMapInteraction(MapInteractionInfo mapInteractionInfo) {
  }

  public void onMapStable() {
  }
}
