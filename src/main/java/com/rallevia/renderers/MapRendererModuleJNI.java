/*
 * Declares the native functions that MapRenderer forwards to. Each takes the renderer's native
 * address and the wrapper. Listener arguments are passed both as a native address and as the Java
 * object.
 */
package com.rallevia.renderers;

public class MapRendererModuleJNI {
  public final static native void delete_MapRenderer(long cPtr);
  /**
   * Returns 0 when no listener is set, which the wrapper maps to null.
   */
  public final static native long MapRenderer_getMapRendererListener(long cPtr, MapRenderer self);
  public final static native long MapRenderer_getViewState(long cPtr, MapRenderer self);
  public final static native void MapRenderer_requestRedraw(long cPtr, MapRenderer self);
  /**
   * listenerPtr is 0 when listener is null, via getCPtr.
   */
  public final static native void MapRenderer_setMapRendererListener(long cPtr, MapRenderer self, long listenerPtr, MapRendererListener listener);
  public final static native void MapRenderer_captureRendering(long cPtr, MapRenderer self, long listenerPtr, RendererCaptureListener listener, boolean waitForCompleted);
  public final static native long MapRenderer_swigGetRawPtr(long cPtr, MapRenderer self);
}
