package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.graphics.Color;

/**
 * Stand-in for the map engine's style base (outside code, native engine not available): the
 * settings that every style has, in plain Java.
 */
public class Style {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Style(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Style obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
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

  private Color color;

  public Color getColor() {
    return color;
  }

  /** A style built in Java from the builder's settings; takes a handle of its own. */
  protected Style(StyleBuilder builder) {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
    color = builder.getColor();
  }
}
