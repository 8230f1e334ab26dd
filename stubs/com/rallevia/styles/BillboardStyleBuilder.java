package com.rallevia.styles;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's billboard style builder (outside code, native engine not
 * available): holds the settings of styles for elements drawn facing the viewer, in plain Java.
 */
public class BillboardStyleBuilder extends StyleBuilder {
  public BillboardStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(BillboardStyleBuilder obj) {
    return StyleBuilder.getCPtr(obj);
  }

  private int placementPriority;
  private boolean scaleWithDPI = true;
  private boolean hideIfOverlapped = true;
  private AnimationStyle animationStyle;

  public int getPlacementPriority() {
    return placementPriority;
  }

  public void setPlacementPriority(int placementPriority) {
    this.placementPriority = placementPriority;
  }

  public boolean getScaleWithDPI() {
    return scaleWithDPI;
  }

  public void setScaleWithDPI(boolean scaleWithDPI) {
    this.scaleWithDPI = scaleWithDPI;
  }

  public boolean getHideIfOverlapped() {
    return hideIfOverlapped;
  }

  public void setHideIfOverlapped(boolean hideIfOverlapped) {
    this.hideIfOverlapped = hideIfOverlapped;
  }

  public AnimationStyle getAnimationStyle() {
    return animationStyle;
  }

  public void setAnimationStyle(AnimationStyle animationStyle) {
    this.animationStyle = animationStyle;
  }

  protected BillboardStyleBuilder() {
  }
}
