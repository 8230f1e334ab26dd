/*
 * Declares the native functions behind Label: bitmap drawing at a scale, getting and setting the
 * style, deletion, and class-name, director and raw-pointer lookups, each taking the raw pointer
 * and its Java wrapper.
 */
package com.rallevia.vectorelements;

import com.rallevia.styles.LabelStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class LabelModuleJNI {
  public final static native long Label_drawBitmap(long jarg1, Label jarg1_, float jarg2);
  public final static native long Label_getStyle(long jarg1, Label jarg1_);
  public final static native void Label_setStyle(long jarg1, Label jarg1_, long jarg2, LabelStyle jarg2_);
  public final static native void delete_Label(long jarg1);
  public final static native long Label_SWIGSmartPtrUpcast(long jarg1);
  public final static native String Label_swigGetClassName(long jarg1, Label jarg1_);
  public final static native Object Label_swigGetDirectorObject(long jarg1, Label jarg1_);
  public final static native long Label_swigGetRawPtr(long jarg1, Label jarg1_);
}
