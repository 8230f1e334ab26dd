package com.rallevia.ui;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's map event listener (outside code, native engine not available):
 * the map view calls these; each does nothing unless a subclass overrides it.
 */
public class MapEventListener {
  private transient long swigCPtr;

  public MapEventListener() {
    swigCPtr = Handles.register(this);
  }

  public static long getCPtr(MapEventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void onMapClicked(MapClickInfo mapClickInfo) {
  }

  public void onMapInteraction(MapInteractionInfo mapInteractionInfo) {
  }

  public void onMapStable() {
  }
}
