/*
 * Declares the native entry points that CartoVectorTileLayer delegates to. Each instance method
 * takes the native pointer together with its Java wrapper. Constructors and decoder factories
 * return a new native pointer, which the wrapper turns into an owning Java object. Enum arguments
 * and results cross as ints produced by swigValue() and read back with swigToEnum.
 */
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.utils.AssetPackage;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class CartoVectorTileLayerModuleJNI {
  public final static native long CartoVectorTileLayer_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The int is CartoBaseMapStyle.swigValue(). A returned 0 means no decoder, and createTileDecoder
   * maps it to null instead of wrapping it.
   */
  public final static native long CartoVectorTileLayer_createTileDecoder__SWIG_0(int jarg1);
  /**
   * Called only from CartoVectorTileLayer.delete(), and only while swigCMemOwn is set; the flag is
   * cleared first so a second delete or finalize does not free twice.
   */
  public final static native void delete_CartoVectorTileLayer(long jarg1);
  /**
   * The result is fed to CartoBaseMapBuildingRenderMode.swigToEnum, which throws
   * IllegalArgumentException if no constant has that value.
   */
  public final static native int CartoVectorTileLayer_getBuildingRenderMode(long jarg1, CartoVectorTileLayer jarg1_);
  public final static native String CartoVectorTileLayer_getFallbackLanguage(long jarg1, CartoVectorTileLayer jarg1_);
  public final static native String CartoVectorTileLayer_getLanguage(long jarg1, CartoVectorTileLayer jarg1_);
  public final static native int CartoVectorTileLayer_getPOIRenderMode(long jarg1, CartoVectorTileLayer jarg1_);
  public final static native void CartoVectorTileLayer_setBuildingRenderMode(long jarg1, CartoVectorTileLayer jarg1_, int jarg2);
  public final static native void CartoVectorTileLayer_setFallbackLanguage(long jarg1, CartoVectorTileLayer jarg1_, String jarg2);
  public final static native void CartoVectorTileLayer_setLanguage(long jarg1, CartoVectorTileLayer jarg1_, String jarg2);
  public final static native void CartoVectorTileLayer_setPOIRenderMode(long jarg1, CartoVectorTileLayer jarg1_, int jarg2);
  public final static native String CartoVectorTileLayer_swigGetClassName(long jarg1, CartoVectorTileLayer jarg1_);
  /**
   * swigCreatePolymorphicInstance calls this with a null wrapper, because at that point only the
   * raw pointer exists.
   */
  public final static native Object CartoVectorTileLayer_swigGetDirectorObject(long jarg1, CartoVectorTileLayer jarg1_);
  public final static native long CartoVectorTileLayer_swigGetRawPtr(long jarg1, CartoVectorTileLayer jarg1_);
  /**
   * The returned pointer is passed to the (long, boolean) constructor with ownership true, so the
   * new wrapper frees it on delete.
   */
  public final static native long new_CartoVectorTileLayer__SWIG_0(long jarg1, TileDataSource jarg1_, int jarg2);
  public final static native long CartoVectorTileLayer_createTileDecoder__SWIG_1(long jarg1, AssetPackage jarg1_);
  public final static native long new_CartoVectorTileLayer__SWIG_1(long jarg1, TileDataSource jarg1_, long jarg2, AssetPackage jarg2_);
  public final static native long CartoVectorTileLayer_createTileDecoder__SWIG_2(long jarg1, AssetPackage jarg1_, String jarg2);
  public final static native long new_CartoVectorTileLayer__SWIG_2(long jarg1, TileDataSource jarg1_, long jarg2, AssetPackage jarg2_, String jarg3);
}
