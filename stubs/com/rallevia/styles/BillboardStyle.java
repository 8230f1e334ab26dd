package com.rallevia.styles;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's billboard style (outside code, native engine not available): the
 * settings of elements drawn facing the viewer, in plain Java.
 */
public class BillboardStyle extends Style {
  public BillboardStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(BillboardStyle obj) {
    return Style.getCPtr(obj);
  }

  private int placementPriority;
  private boolean scaleWithDPI;
  private boolean hideIfOverlapped;
  private AnimationStyle animationStyle;

  public int getPlacementPriority() {
    return placementPriority;
  }

  public boolean getScaleWithDPI() {
    return scaleWithDPI;
  }

  public boolean getHideIfOverlapped() {
    return hideIfOverlapped;
  }

  public AnimationStyle getAnimationStyle() {
    return animationStyle;
  }

  protected BillboardStyle(BillboardStyleBuilder builder) {
    super(builder);
    placementPriority = builder.getPlacementPriority();
    scaleWithDPI = builder.getScaleWithDPI();
    hideIfOverlapped = builder.getHideIfOverlapped();
    animationStyle = builder.getAnimationStyle();
  }
}
