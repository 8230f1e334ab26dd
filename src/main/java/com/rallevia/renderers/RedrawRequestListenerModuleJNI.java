/*
 * Declares the native entry points used by RedrawRequestListener. It also exposes the static
 * method that native code calls to deliver a redraw request to Java.
 */
package com.rallevia.renderers;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class RedrawRequestListenerModuleJNI {

  /**
   * Called from native code. Going through the Java method lets a subclass override handle the
   * request.
   */
  public static void SwigDirector_RedrawRequestListener_onRedrawRequested(RedrawRequestListener self) {
    self.onRedrawRequested();
  }
  public final static native void RedrawRequestListener_onRedrawRequested(long cPtr, RedrawRequestListener self);
  public final static native void RedrawRequestListener_onRedrawRequestedSwigExplicitRedrawRequestListener(long cPtr, RedrawRequestListener self);
  public final static native long new_RedrawRequestListener();
  public final static native void delete_RedrawRequestListener(long cPtr);
  /**
   * mem_own mirrors the wrapper's ownership flag; weak_global chooses a weak global reference to
   * obj.
   */
  public final static native void RedrawRequestListener_director_connect(RedrawRequestListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long RedrawRequestListener_swigGetRawPtr(long cPtr, RedrawRequestListener self);
  public final static native String RedrawRequestListener_swigGetClassName(long cPtr, RedrawRequestListener self);
  public final static native Object RedrawRequestListener_swigGetDirectorObject(long cPtr, RedrawRequestListener self);
  public final static native void RedrawRequestListener_change_ownership(RedrawRequestListener obj, long cptr, boolean take_or_release);
  private static final native void swig_module_init();
  static {
    // Runs once at class load, ahead of any native call made through this class.
    swig_module_init();
  }
}
