/*
 * Native method declarations for `NMLModelLODTreeLayer`. Each method takes the layer pointer along
 * with its Java wrapper and returns primitives or raw pointers, which the wrapper class turns back
 * into Java objects.
 */
package com.rallevia.layers;

import com.rallevia.datasources.NMLModelLODTreeDataSource;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class NMLModelLODTreeLayerModuleJNI {
  public final static native void delete_NMLModelLODTreeLayer(long jarg1);
  /**
   * Returns the address of a newly created native layer for the given data source.
   */
  public final static native long new_NMLModelLODTreeLayer(long jarg1, NMLModelLODTreeDataSource jarg1_);
  /**
   * Returns 0 when no data source is attached; the wrapper maps 0 to null.
   */
  public final static native long NMLModelLODTreeLayer_getDataSource(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native float NMLModelLODTreeLayer_getLODResolutionFactor(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native long NMLModelLODTreeLayer_getMaxMemorySize(long jarg1, NMLModelLODTreeLayer jarg1_);
  /**
   * Returns 0 when no listener is set; the wrapper maps 0 to null.
   */
  public final static native long NMLModelLODTreeLayer_getNMLModelLODTreeEventListener(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native boolean NMLModelLODTreeLayer_isUpdateInProgress(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native void NMLModelLODTreeLayer_setLODResolutionFactor(long jarg1, NMLModelLODTreeLayer jarg1_, float jarg2);
  public final static native void NMLModelLODTreeLayer_setMaxMemorySize(long jarg1, NMLModelLODTreeLayer jarg1_, long jarg2);
  /**
   * The listener is passed as a pointer (0 for none) and as the Java object.
   */
  public final static native void NMLModelLODTreeLayer_setNMLModelLODTreeEventListener(long jarg1, NMLModelLODTreeLayer jarg1_, long jarg2, NMLModelLODTreeEventListener jarg2_);
  public final static native String NMLModelLODTreeLayer_swigGetClassName(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native Object NMLModelLODTreeLayer_swigGetDirectorObject(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native long NMLModelLODTreeLayer_swigGetRawPtr(long jarg1, NMLModelLODTreeLayer jarg1_);
  public final static native long NMLModelLODTreeLayer_SWIGSmartPtrUpcast(long jarg1);
}
