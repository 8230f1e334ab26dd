/*
 * Declares the native functions behind CustomPopupHandler and the static callbacks that native
 * code invokes to reach a Java handler. Module initialization runs once, when the class is loaded,
 * before any of these functions are used.
 */
package com.rallevia.vectorelements;

import com.rallevia.graphics.Bitmap;
import com.rallevia.ui.PopupClickInfo;
import com.rallevia.ui.PopupDrawInfo;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class CustomPopupHandlerModuleJNI {
  public final static native long CustomPopupHandler_onDrawPopup(long jarg1, CustomPopupHandler jarg1_, long jarg2, PopupDrawInfo jarg2_);
  /**
   * Explicit variant used for subclasses: it runs the base implementation without dispatching back
   * into Java.
   */
  public final static native long CustomPopupHandler_onDrawPopupSwigExplicitCustomPopupHandler(long jarg1, CustomPopupHandler jarg1_, long jarg2, PopupDrawInfo jarg2_);
  public final static native boolean CustomPopupHandler_onPopupClicked(long jarg1, CustomPopupHandler jarg1_, long jarg2, PopupClickInfo jarg2_);
  public final static native boolean CustomPopupHandler_onPopupClickedSwigExplicitCustomPopupHandler(long jarg1, CustomPopupHandler jarg1_, long jarg2, PopupClickInfo jarg2_);
  public final static native long new_CustomPopupHandler();
  public final static native void delete_CustomPopupHandler(long jarg1);
  public final static native void CustomPopupHandler_director_connect(CustomPopupHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void CustomPopupHandler_change_ownership(CustomPopupHandler obj, long cptr, boolean take_or_release);
  public final static native String CustomPopupHandler_swigGetClassName(long jarg1, CustomPopupHandler jarg1_);
  public final static native Object CustomPopupHandler_swigGetDirectorObject(long jarg1, CustomPopupHandler jarg1_);
  public final static native long CustomPopupHandler_swigGetRawPtr(long jarg1, CustomPopupHandler jarg1_);
  static {
    swig_module_init();
  }
  private final static native void swig_module_init();

  // Called from native code to dispatch onDrawPopup to the Java handler
  public static long SwigDirector_CustomPopupHandler_onDrawPopup(CustomPopupHandler self, long jarg1) {
    // Wraps the native draw info as an owning PopupDrawInfo, calls the possibly overridden
    // onDrawPopup and returns the raw pointer of the resulting Bitmap through Bitmap.getCPtr.
    return Bitmap.getCPtr(self.onDrawPopup(new PopupDrawInfo(jarg1, true)));
  }

  // Called from native code to dispatch onPopupClicked to the Java handler
  public static boolean SwigDirector_CustomPopupHandler_onPopupClicked(CustomPopupHandler self, long jarg1) {
    // Same pattern for clicks: the boolean from onPopupClicked goes back to native code unchanged.
    return self.onPopupClicked(new PopupClickInfo(jarg1, true));
  }


}
