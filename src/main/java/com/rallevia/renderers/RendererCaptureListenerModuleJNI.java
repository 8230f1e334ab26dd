/*
 * Declares the native entry points behind RendererCaptureListener. It also provides the static
 * method that native code calls to hand a rendered image to a Java listener. Native methods take
 * the listener's address, the wrapper and the bitmap as both an address and an object.
 */
package com.rallevia.renderers;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class RendererCaptureListenerModuleJNI {

  /**
   * Called from native code with a raw bitmap address.
   */
  public static void SwigDirector_RendererCaptureListener_onMapRendered(RendererCaptureListener self, long bitmapPtr) {
    // Wraps the address in a Bitmap created with the ownership flag set, so the Java override
    // receives an object rather than a raw address.
    self.onMapRendered(new Bitmap(bitmapPtr, true));
  }
  public final static native void RendererCaptureListener_onMapRendered(long cPtr, RendererCaptureListener self, long bitmapPtr, Bitmap bitmap);
  public final static native void RendererCaptureListener_onMapRenderedSwigExplicitRendererCaptureListener(long cPtr, RendererCaptureListener self, long bitmapPtr, Bitmap bitmap);
  public final static native long new_RendererCaptureListener();
  public final static native void delete_RendererCaptureListener(long cPtr);
  /**
   * mem_own mirrors the wrapper's ownership flag; weak_global selects a weak global reference to
   * obj.
   */
  public final static native void RendererCaptureListener_director_connect(RendererCaptureListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long RendererCaptureListener_swigGetRawPtr(long cPtr, RendererCaptureListener self);
  public final static native String RendererCaptureListener_swigGetClassName(long cPtr, RendererCaptureListener self);
  public final static native Object RendererCaptureListener_swigGetDirectorObject(long cPtr, RendererCaptureListener self);
  public final static native void RendererCaptureListener_change_ownership(RendererCaptureListener obj, long cptr, boolean take_or_release);
  private static final native void swig_module_init();
  static {
    // Runs once at class load, before any native method of this class is called.
    swig_module_init();
  }
}
