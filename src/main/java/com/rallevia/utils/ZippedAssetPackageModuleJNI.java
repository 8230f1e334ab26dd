/*
 * Declares the native calls behind ZippedAssetPackage. These are two constructors that differ by
 * an optional parent package, deletion, the two name-list queries, asset loading, and the
 * class-name, Java-object and raw-address lookups. Every call that returns a long returns a native
 * address, which the Java side wraps or checks for zero.
 */
package com.rallevia.utils;

import com.rallevia.core.BinaryData;

@SuppressWarnings("deprecation")
@DontObfuscate
public class ZippedAssetPackageModuleJNI {
  public final static native long new_ZippedAssetPackage__SWIG_0(long jarg1, BinaryData jarg1_);
  /**
   * The parent is passed both as an address and as its Java object, like the zip data.
   */
  public final static native long new_ZippedAssetPackage__SWIG_1(long jarg1, BinaryData jarg1_, long jarg2, AssetPackage jarg2_);
  public final static native void delete_ZippedAssetPackage(long jarg1);
  public final static native long ZippedAssetPackage_getAssetNames(long jarg1, ZippedAssetPackage jarg1_);
  public final static native long ZippedAssetPackage_getLocalAssetNames(long jarg1, ZippedAssetPackage jarg1_);
  public final static native long ZippedAssetPackage_loadAsset(long jarg1, ZippedAssetPackage jarg1_, String jarg2);
  public final static native String ZippedAssetPackage_swigGetClassName(long jarg1, ZippedAssetPackage jarg1_);
  public final static native Object ZippedAssetPackage_swigGetDirectorObject(long jarg1, ZippedAssetPackage jarg1_);
  public final static native long ZippedAssetPackage_swigGetRawPtr(long jarg1, ZippedAssetPackage jarg1_);
  public final static native long ZippedAssetPackage_SWIGSmartPtrUpcast(long jarg1);
}
