package com.rallevia.styles;

/**
 * Stand-in for the map engine's balloon popup margins (outside code, native engine not
 * available): four plain pixel values.
 */
public class BalloonPopupMargins {
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  public BalloonPopupMargins(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public int getLeft() {
    return left;
  }

  public int getTop() {
    return top;
  }

  public int getRight() {
    return right;
  }

  public int getBottom() {
    return bottom;
  }
}
