package com.rallevia.graphics;

/**
 * Stand-in for the map engine's view state (outside code; the renderer is not available, so
 * there is no view state to hold).
 */
public class ViewState {
  public ViewState(long cPtr, boolean cMemoryOwn) {
  }
}
