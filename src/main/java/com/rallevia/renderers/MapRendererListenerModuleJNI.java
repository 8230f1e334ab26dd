/*
 * Declares the native entry points behind MapRendererListener. It also holds the static methods
 * that native code calls to deliver callbacks to a Java listener. Each native method takes the
 * native address plus the Java wrapper. Each callback has two variants: one that uses virtual
 * dispatch, and a SwigExplicit one that calls the base implementation directly.
 */
package com.rallevia.renderers;

import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class MapRendererListenerModuleJNI {

  /**
   * Entry point called from native code. Invoking the Java method means a subclass override runs.
   */
  public static void SwigDirector_MapRendererListener_onBeforeDrawFrame(MapRendererListener self) {
    self.onBeforeDrawFrame();
  }
  public static void SwigDirector_MapRendererListener_onAfterDrawFrame(MapRendererListener self) {
    self.onAfterDrawFrame();
  }
  /**
   * Width and height are forwarded unchanged to the listener.
   */
  public static void SwigDirector_MapRendererListener_onSurfaceChanged(MapRendererListener self, int width, int height) {
    self.onSurfaceChanged(width, height);
  }
  public final static native void MapRendererListener_onBeforeDrawFrame(long cPtr, MapRendererListener self);
  public final static native void MapRendererListener_onBeforeDrawFrameSwigExplicitMapRendererListener(long cPtr, MapRendererListener self);
  public final static native void MapRendererListener_onAfterDrawFrame(long cPtr, MapRendererListener self);
  public final static native void MapRendererListener_onAfterDrawFrameSwigExplicitMapRendererListener(long cPtr, MapRendererListener self);
  public final static native void MapRendererListener_onSurfaceChanged(long cPtr, MapRendererListener self, int width, int height);
  public final static native void MapRendererListener_onSurfaceChangedSwigExplicitMapRendererListener(long cPtr, MapRendererListener self, int width, int height);
  public final static native long new_MapRendererListener();
  public final static native void delete_MapRendererListener(long cPtr);
  /**
   * mem_own mirrors the wrapper's ownership flag, and weak_global selects a weak global reference
   * to obj.
   */
  public final static native void MapRendererListener_director_connect(MapRendererListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long MapRendererListener_swigGetRawPtr(long cPtr, MapRendererListener self);
  public final static native String MapRendererListener_swigGetClassName(long cPtr, MapRendererListener self);
  public final static native Object MapRendererListener_swigGetDirectorObject(long cPtr, MapRendererListener self);
  /**
   * take_or_release true gives ownership to the Java wrapper; false releases it.
   */
  public final static native void MapRendererListener_change_ownership(MapRendererListener obj, long cptr, boolean take_or_release);
  private static final native void swig_module_init();
  static {
    // Runs once when the class loads, before any of its native methods are used by the wrappers.
    swig_module_init();
  }
}
