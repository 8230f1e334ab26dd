/*
 * Declares the native functions behind CustomPopup: drawing the popup bitmap, reading its handler,
 * click processing, the three constructors, deletion, and class-name, director and raw-pointer
 * lookups. Object arguments are passed as a raw pointer followed by the Java wrapper it came from.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.styles.PopupStyle;
import com.rallevia.ui.ClickInfo;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class CustomPopupModuleJNI {
  /**
   * Screen width, height and scale are passed as plain floats after the position pair.
   */
  public final static native long CustomPopup_drawBitmap(long jarg1, CustomPopup jarg1_, long jarg2, ScreenPos jarg2_, float jarg3, float jarg4, float jarg5);
  public final static native long CustomPopup_getPopupHandler(long jarg1, CustomPopup jarg1_);
  public final static native boolean CustomPopup_processClick(long jarg1, CustomPopup jarg1_, long jarg2, ClickInfo jarg2_, long jarg3, MapPos jarg3_, long jarg4, ScreenPos jarg4_);
  /**
   * The three constructors differ only in the anchor, which is a billboard, a geometry or a map
   * position; each returns the new native pointer.
   */
  public final static native long new_CustomPopup__SWIG_0(long jarg1, Billboard jarg1_, long jarg2, PopupStyle jarg2_, long jarg3, CustomPopupHandler jarg3_);
  public final static native long new_CustomPopup__SWIG_1(long jarg1, Geometry jarg1_, long jarg2, PopupStyle jarg2_, long jarg3, CustomPopupHandler jarg3_);
  public final static native long new_CustomPopup__SWIG_2(long jarg1, MapPos jarg1_, long jarg2, PopupStyle jarg2_, long jarg3, CustomPopupHandler jarg3_);
  public final static native void delete_CustomPopup(long jarg1);
  public final static native long CustomPopup_SWIGSmartPtrUpcast(long jarg1);
  public final static native String CustomPopup_swigGetClassName(long jarg1, CustomPopup jarg1_);
  public final static native Object CustomPopup_swigGetDirectorObject(long jarg1, CustomPopup jarg1_);
  public final static native long CustomPopup_swigGetRawPtr(long jarg1, CustomPopup jarg1_);
}
