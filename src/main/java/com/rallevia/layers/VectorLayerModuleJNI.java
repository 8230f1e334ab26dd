/*
 * Lists the native functions that VectorLayer calls. Each instance method takes the raw layer
 * pointer plus the Java wrapper, and object arguments likewise arrive as pointer and wrapper
 * pairs.
 */
package com.rallevia.layers;

import com.rallevia.datasources.VectorDataSource;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class VectorLayerModuleJNI {
  /**
   * Returns the new layer's pointer, which the VectorLayer constructor wraps as owned.
   */
  public final static native long new_VectorLayer(long jarg1, VectorDataSource jarg1_);
  public final static native long VectorLayer_getDataSource(long jarg1, VectorLayer jarg1_);
  public final static native long VectorLayer_getVectorElementEventListener(long jarg1, VectorLayer jarg1_);
  public final static native boolean VectorLayer_isUpdateInProgress(long jarg1, VectorLayer jarg1_);
  public final static native boolean VectorLayer_isZBuffering(long jarg1, VectorLayer jarg1_);
  public final static native void VectorLayer_setVectorElementEventListener(long jarg1, VectorLayer jarg1_, long jarg2, VectorElementEventListener jarg2_);
  public final static native void VectorLayer_setZBuffering(long jarg1, VectorLayer jarg1_, boolean jarg2);
  public final static native String VectorLayer_swigGetClassName(long jarg1, VectorLayer jarg1_);
  public final static native Object VectorLayer_swigGetDirectorObject(long jarg1, VectorLayer jarg1_);
  public final static native long VectorLayer_swigGetRawPtr(long jarg1, VectorLayer jarg1_);
  public final static native void delete_VectorLayer(long jarg1);
  /**
   * Converts a layer pointer into the form the Layer base class expects; VectorLayer's constructor
   * applies it before calling super.
   */
  public final static native long VectorLayer_SWIGSmartPtrUpcast(long jarg1);
}
