/*
 * Declares the native entry points behind VectorElementEventListener, most taking the raw pointer
 * and the Java wrapper together. It also provides the static Java method that native code calls
 * when a click reaches a connected Java listener.
 */
package com.rallevia.layers;

import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorElementEventListenerModuleJNI {
  public final static native boolean VectorElementEventListener_onVectorElementClicked(long jarg1, VectorElementEventListener jarg1_, long jarg2, VectorElementClickInfo jarg2_);
  public final static native void delete_VectorElementEventListener(long jarg1);
  public final static native long new_VectorElementEventListener();
  public final static native void VectorElementEventListener_director_connect(VectorElementEventListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native boolean VectorElementEventListener_onVectorElementClickedSwigExplicitVectorElementEventListener(long jarg1, VectorElementEventListener jarg1_, long jarg2, VectorElementClickInfo jarg2_);
  public final static native void VectorElementEventListener_change_ownership(VectorElementEventListener obj, long cptr, boolean take_or_release);
  public final static native String VectorElementEventListener_swigGetClassName(long jarg1, VectorElementEventListener jarg1_);
  public final static native Object VectorElementEventListener_swigGetDirectorObject(long jarg1, VectorElementEventListener jarg1_);
  public final static native long VectorElementEventListener_swigGetRawPtr(long jarg1, VectorElementEventListener jarg1_);

  /**
   * Wraps the raw click info pointer in a Java object that owns it, then calls the listener's
   * onVectorElementClicked so any subclass override runs; the boolean result goes back to native
   * code.
   */
  public static boolean SwigDirector_VectorElementEventListener_onVectorElementClicked(VectorElementEventListener self, long clickInfo) {
    return self.onVectorElementClicked(new VectorElementClickInfo(clickInfo, true));
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
