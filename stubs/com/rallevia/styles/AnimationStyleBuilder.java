/*
 * Holds animation settings that can be changed, starting at speed 1 with no size or fade
 * animation. buildStyle copies the current values into a new AnimationStyle with its own handle,
 * so later setter calls leave styles already built unchanged.
 */
package com.rallevia.styles;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's animation style builder (outside code, native engine not
 * available): holds how elements fade and grow in, in plain Java.
 */
public class AnimationStyleBuilder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AnimationStyleBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /** Built in Java: takes a handle of its own. */
  public AnimationStyleBuilder() {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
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

  private float relativeSpeed = 1;
  private AnimationType sizeAnimationType = AnimationType.ANIMATION_TYPE_NONE;
  private AnimationType fadeAnimationType = AnimationType.ANIMATION_TYPE_NONE;

  public float getRelativeSpeed() {
    return relativeSpeed;
  }

  public void setRelativeSpeed(float relativeSpeed) {
    this.relativeSpeed = relativeSpeed;
  }

  public AnimationType getSizeAnimationType() {
    return sizeAnimationType;
  }

  public void setSizeAnimationType(AnimationType sizeAnimationType) {
    this.sizeAnimationType = sizeAnimationType;
  }

  public AnimationType getFadeAnimationType() {
    return fadeAnimationType;
  }

  public void setFadeAnimationType(AnimationType fadeAnimationType) {
    this.fadeAnimationType = fadeAnimationType;
  }

  public AnimationStyle buildStyle() {
    return new AnimationStyle(relativeSpeed, fadeAnimationType, sizeAnimationType);
  }
}
