/*
 * Declares the native calls behind CompiledStyleSet, each taking the wrapper's pointer and the
 * wrapper itself. A zero pointer from getAssetPackage becomes null, and delete_CompiledStyleSet
 * runs only while the wrapper owns its memory.
 */
package com.rallevia.styles;

import com.rallevia.utils.AssetPackage;

public class CompiledStyleSetModuleJNI {
  public final static native long new_CompiledStyleSet__SWIG_0(long jarg1, AssetPackage jarg1_);
  public final static native long new_CompiledStyleSet__SWIG_1(long jarg1, AssetPackage jarg1_, String jarg2);
  public final static native long CompiledStyleSet_getAssetPackage(long jarg1, CompiledStyleSet jarg1_);
  public final static native String CompiledStyleSet_getStyleAssetName(long jarg1, CompiledStyleSet jarg1_);
  public final static native String CompiledStyleSet_getStyleName(long jarg1, CompiledStyleSet jarg1_);
  public final static native void delete_CompiledStyleSet(long jarg1);
  public final static native long CompiledStyleSet_swigGetRawPtr(long jarg1, CompiledStyleSet jarg1_);
}
