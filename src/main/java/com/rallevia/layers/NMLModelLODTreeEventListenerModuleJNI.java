/*
 * Declares the native entry points behind the NML model LOD tree listener wrapper. It also holds
 * the static method that native code calls when a click reaches a Java listener. Native methods
 * take the raw pointer together with the Java wrapper.
 */
package com.rallevia.layers;

import com.rallevia.ui.NMLModelLODTreeClickInfo;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class NMLModelLODTreeEventListenerModuleJNI {
  public final static native void delete_NMLModelLODTreeEventListener(long jarg1);
  public final static native long new_NMLModelLODTreeEventListener();
  public final static native void NMLModelLODTreeEventListener_change_ownership(NMLModelLODTreeEventListener obj, long cptr, boolean take_or_release);
  /**
   * `mem_own` passes the wrapper's ownership flag; `weak_global` selects how native code
   * references the Java object.
   */
  public final static native void NMLModelLODTreeEventListener_director_connect(NMLModelLODTreeEventListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native boolean NMLModelLODTreeEventListener_onNMLModelLODTreeClicked(long jarg1, NMLModelLODTreeEventListener jarg1_, long jarg2, NMLModelLODTreeClickInfo jarg2_);
  /**
   * The explicit variant runs the base implementation without virtual dispatch; the wrapper uses
   * it for subclasses.
   */
  public final static native boolean NMLModelLODTreeEventListener_onNMLModelLODTreeClickedSwigExplicitNMLModelLODTreeEventListener(long jarg1, NMLModelLODTreeEventListener jarg1_, long jarg2, NMLModelLODTreeClickInfo jarg2_);
  public final static native String NMLModelLODTreeEventListener_swigGetClassName(long jarg1, NMLModelLODTreeEventListener jarg1_);
  public final static native Object NMLModelLODTreeEventListener_swigGetDirectorObject(long jarg1, NMLModelLODTreeEventListener jarg1_);
  public final static native long NMLModelLODTreeEventListener_swigGetRawPtr(long jarg1, NMLModelLODTreeEventListener jarg1_);
  /**
   * Called from native code with a raw click-info pointer when a connected listener must handle a
   * click.
   */
  public static boolean SwigDirector_NMLModelLODTreeEventListener_onNMLModelLODTreeClicked(NMLModelLODTreeEventListener self, long clickInfo) {
    // The click-info wrapper is created with ownership true. The listener's boolean result is
    // returned to native code unchanged.
    return self.onNMLModelLODTreeClicked(new NMLModelLODTreeClickInfo(clickInfo, true));
  }
  private final static native void swig_module_init();
  static {
    // Runs once when the class is loaded, before any native method here is used.
    swig_module_init();
  }
}
