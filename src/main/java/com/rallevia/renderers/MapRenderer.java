/*
 * Wraps a native map renderer whose address is kept in swigCPtr. Each call goes through
 * MapRendererModuleJNI with that address and the wrapper itself. swigCMemOwn decides whether
 * delete frees the native object. Equality and hashing compare the native raw pointer, not the
 * Java wrapper.
 */
package com.rallevia.renderers;

import com.rallevia.graphics.ViewState;

public class MapRenderer {
  /**
   * Native address. It is reset to 0 by delete, and getCPtr also yields 0 for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MapRenderer(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(MapRenderer obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() { 
    delete();
  }

  /**
   * Frees the native object only when this wrapper owns it. The flag is cleared first, so a repeat
   * call, such as finalize after an explicit delete, skips the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      MapRendererModuleJNI.delete_MapRenderer(swigCPtr);
    } 
    swigCPtr = 0;
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    // Two separately created wrappers are equal when they refer to the same native object.
    if (obj instanceof MapRenderer)
      equal = ((MapRenderer)obj).swigGetRawPtr() == this.swigGetRawPtr();
    return equal;
  }

  @Override
  public int hashCode() {
    // Truncates the raw pointer to int, so wrappers that are equal always get equal hashes.
    return (int)swigGetRawPtr();
  }

  public MapRendererListener getMapRendererListener() {
    long cPtr = MapRendererModuleJNI.MapRenderer_getMapRendererListener(swigCPtr, this);
    // A 0 address means no listener is set. Otherwise an existing Java listener attached to the
    // native one is returned when there is one.
    return (cPtr == 0) ? null : MapRendererListener.swigCreatePolymorphicInstance(cPtr, true);
  }

  public ViewState getViewState() {
    return new ViewState(MapRendererModuleJNI.MapRenderer_getViewState(swigCPtr, this), true);
  }

  public void requestRedraw() {
    MapRendererModuleJNI.MapRenderer_requestRedraw(swigCPtr, this);
  }

  public void setMapRendererListener(MapRendererListener listener) {
    MapRendererModuleJNI.MapRenderer_setMapRendererListener(swigCPtr, this, MapRendererListener.getCPtr(listener), listener);
  }

  public void captureRendering(RendererCaptureListener listener, boolean waitForCompleted) {
    MapRendererModuleJNI.MapRenderer_captureRendering(swigCPtr, this, RendererCaptureListener.getCPtr(listener), listener, waitForCompleted);
  }

  public long swigGetRawPtr() {
    return MapRendererModuleJNI.MapRenderer_swigGetRawPtr(swigCPtr, this);
  }

}
