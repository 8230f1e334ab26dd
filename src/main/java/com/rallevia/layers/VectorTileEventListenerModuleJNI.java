/*
 * Declares the native functions used by VectorTileEventListener, passing raw pointers alongside
 * Java wrappers. It adds the static Java callback that native code invokes to deliver a tile click
 * to a connected Java listener.
 */
package com.rallevia.layers;

import com.rallevia.ui.VectorTileClickInfo;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorTileEventListenerModuleJNI {
  public final static native boolean VectorTileEventListener_onVectorTileClicked(long jarg1, VectorTileEventListener jarg1_, long jarg2, VectorTileClickInfo jarg2_);
  public final static native void delete_VectorTileEventListener(long jarg1);
  public final static native long new_VectorTileEventListener();
  public final static native void VectorTileEventListener_director_connect(VectorTileEventListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native boolean VectorTileEventListener_onVectorTileClickedSwigExplicitVectorTileEventListener(long jarg1, VectorTileEventListener jarg1_, long jarg2, VectorTileClickInfo jarg2_);
  public final static native void VectorTileEventListener_change_ownership(VectorTileEventListener obj, long cptr, boolean take_or_release);
  public final static native String VectorTileEventListener_swigGetClassName(long jarg1, VectorTileEventListener jarg1_);
  public final static native Object VectorTileEventListener_swigGetDirectorObject(long jarg1, VectorTileEventListener jarg1_);
  public final static native long VectorTileEventListener_swigGetRawPtr(long jarg1, VectorTileEventListener jarg1_);

  /**
   * The click info pointer is wrapped as owned by Java, and the call goes through
   * onVectorTileClicked so a subclass override handles it; its boolean result is returned to
   * native code.
   */
  public static boolean SwigDirector_VectorTileEventListener_onVectorTileClicked(VectorTileEventListener self, long clickInfo) {
    return self.onVectorTileClicked(new VectorTileClickInfo(clickInfo, true));
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
