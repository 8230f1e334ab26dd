/*
 * Keeps a speed and fade and size animation types that are set once, at construction. The value
 * constructor binds a fresh handle from Handles, and delete releases it just once.
 */
package com.rallevia.styles;

import com.rallevia.core.Handles;

/**
 * Stand-in for the map engine's animation style (outside code, native engine not available): how
 * elements fade and grow in, in plain Java.
 */
public class AnimationStyle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AnimationStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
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

  private float relativeSpeed;
  private AnimationType fadeAnimationType;
  private AnimationType sizeAnimationType;

  public float getRelativeSpeed() {
    return relativeSpeed;
  }

  public AnimationType getFadeAnimationType() {
    return fadeAnimationType;
  }

  public AnimationType getSizeAnimationType() {
    return sizeAnimationType;
  }

  public AnimationStyle(float relativeSpeed, AnimationType fadeAnimationType, AnimationType sizeAnimationType) {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
    this.relativeSpeed = relativeSpeed;
    this.fadeAnimationType = fadeAnimationType;
    this.sizeAnimationType = sizeAnimationType;
  }
}
