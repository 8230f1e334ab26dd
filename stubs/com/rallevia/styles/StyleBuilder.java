package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.graphics.Color;

/**
 * Stand-in for the map engine's style builder base (outside code, native engine not available):
 * holds the settings that every style has, in plain Java.
 */
public class StyleBuilder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StyleBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /** Built in Java: takes a handle of its own. */
  public StyleBuilder() {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
  }

  public static long getCPtr(StyleBuilder obj) {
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

  private Color color = new Color(0xFFFFFFFF);

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }
}
