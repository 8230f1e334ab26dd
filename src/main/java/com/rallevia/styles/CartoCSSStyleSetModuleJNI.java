/*
 * Declares the native entry points for CartoCSS style sets and for a map from String keys to style
 * sets. Each call on an existing object takes its native pointer as a long, together with its Java
 * wrapper. Calls that create an object return the new native pointer as a long. None of these
 * methods has a Java body, so the library that implements them must be loaded before the first
 * call.
 */
package com.rallevia.styles;

import com.rallevia.utils.AssetPackage;

public class CartoCSSStyleSetModuleJNI {
  public final static native long new_CartoCSSStyleSet__SWIG_0(String jarg1);
  /**
   * The long is the asset package's native pointer, and the AssetPackage passed beside it is that
   * pointer's wrapper.
   */
  public final static native long new_CartoCSSStyleSet__SWIG_1(String jarg1, long jarg2, AssetPackage jarg2_);
  public final static native long CartoCSSStyleSet_getAssetPackage(long jarg1, CartoCSSStyleSet jarg1_);
  public final static native String CartoCSSStyleSet_getCartoCSS(long jarg1, CartoCSSStyleSet jarg1_);
  public final static native void delete_CartoCSSStyleSet(long jarg1);
  public final static native long CartoCSSStyleSet_swigGetRawPtr(long jarg1, CartoCSSStyleSet jarg1_);
  public final static native long new_StringCartoCSSStyleSetMap__SWIG_0();
  /**
   * Builds a map from another map, given as its pointer and wrapper pair.
   */
  public final static native long new_StringCartoCSSStyleSetMap__SWIG_1(long jarg1, StringCartoCSSStyleSetMap jarg1_);
  public final static native long StringCartoCSSStyleSetMap_size(long jarg1, StringCartoCSSStyleSetMap jarg1_);
  public final static native boolean StringCartoCSSStyleSetMap_empty(long jarg1, StringCartoCSSStyleSetMap jarg1_);
  public final static native void StringCartoCSSStyleSetMap_clear(long jarg1, StringCartoCSSStyleSetMap jarg1_);
  public final static native long StringCartoCSSStyleSetMap_get(long jarg1, StringCartoCSSStyleSetMap jarg1_, String jarg2);
  /**
   * Looks up a key by a long position, while get, has_key, set and del take the key String itself.
   */
  public final static native String StringCartoCSSStyleSetMap_get_key(long jarg1, StringCartoCSSStyleSetMap jarg1_, long jarg2);
  public final static native boolean StringCartoCSSStyleSetMap_has_key(long jarg1, StringCartoCSSStyleSetMap jarg1_, String jarg2);
  /**
   * Takes the target map and the stored style set, each as its own pointer and wrapper pair.
   */
  public final static native void StringCartoCSSStyleSetMap_set(long jarg1, StringCartoCSSStyleSetMap jarg1_, String jarg2, long jarg3, CartoCSSStyleSet jarg3_);
  public final static native void StringCartoCSSStyleSetMap_del(long jarg1, StringCartoCSSStyleSetMap jarg1_, String jarg2);
  public final static native void delete_StringCartoCSSStyleSetMap(long jarg1);
}
