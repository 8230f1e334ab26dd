package com.rallevia.geometry;

import com.rallevia.core.Handles;
import com.rallevia.core.Variant;

/**
 * Stand-in for the map engine's feature base (outside code, native engine not available): a geometry
 * and its properties, held in plain Java.
 */
public class Feature {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Feature(long cPtr, boolean cMemoryOwn) {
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

  private Geometry geometry;
  private Variant properties = new Variant();

  /** A feature built in Java; takes a handle of its own. */
  public Feature(Geometry geometry, Variant properties) {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
    this.geometry = geometry;
    this.properties = properties;
  }

  public Geometry getGeometry() {
    return geometry;
  }

  public Variant getProperties() {
    return properties;
  }
}
