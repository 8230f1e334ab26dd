/*
 * Native entry points for `RasterTileEventListener`, plus the static callback that native code
 * uses to deliver raster tile clicks to Java listeners.
 */
package com.rallevia.layers;

import com.rallevia.ui.RasterTileClickInfo;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class RasterTileEventListenerModuleJNI {
  public final static native void delete_RasterTileEventListener(long jarg1);
  public final static native long new_RasterTileEventListener();
  public final static native void RasterTileEventListener_change_ownership(RasterTileEventListener obj, long cptr, boolean take_or_release);
  /**
   * The final flag selects a weak global reference to the Java listener.
   */
  public final static native void RasterTileEventListener_director_connect(RasterTileEventListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native boolean RasterTileEventListener_onRasterTileClicked(long jarg1, RasterTileEventListener jarg1_, long jarg2, RasterTileClickInfo jarg2_);
  /**
   * Base implementation without virtual dispatch; the wrapper uses it for subclasses.
   */
  public final static native boolean RasterTileEventListener_onRasterTileClickedSwigExplicitRasterTileEventListener(long jarg1, RasterTileEventListener jarg1_, long jarg2, RasterTileClickInfo jarg2_);
  public final static native String RasterTileEventListener_swigGetClassName(long jarg1, RasterTileEventListener jarg1_);
  public final static native Object RasterTileEventListener_swigGetDirectorObject(long jarg1, RasterTileEventListener jarg1_);
  public final static native long RasterTileEventListener_swigGetRawPtr(long jarg1, RasterTileEventListener jarg1_);
  /**
   * Invoked by native code with a raw click-info pointer.
   */
  public static boolean SwigDirector_RasterTileEventListener_onRasterTileClicked(RasterTileEventListener self, long clickInfo) {
    // The click info is wrapped with ownership true; the listener's result goes back to native
    // code.
    return self.onRasterTileClicked(new RasterTileClickInfo(clickInfo, true));
  }
  private final static native void swig_module_init();
  static {
    // Runs on class load, before any native call here.
    swig_module_init();
  }
}
