package com.rallevia.styles;

import com.rallevia.utils.AssetPackage;

/**
 * Wraps a native style set. swigCPtr holds its address, and swigCMemOwn says whether this wrapper
 * must free it.
 */
public class CompiledStyleSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CompiledStyleSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CompiledStyleSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned native object when the wrapper is collected, unless delete already ran.
   */
  public void finalize() {
    delete();
  }

  /**
   * Ownership and the pointer are both cleared, so a second call, such as finalize after an
   * explicit delete, frees nothing twice. The method is synchronized so two threads cannot both
   * free the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CompiledStyleSetModuleJNI.delete_CompiledStyleSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Raw native addresses are compared, so two wrappers around the same native object are equal.
   */
  public boolean equals(Object obj)
  {
    boolean equal = false;
    if (obj instanceof CompiledStyleSet)
      equal = ((CompiledStyleSet)obj).swigGetRawPtr() == this.swigGetRawPtr();
    return equal;
  }

  public int hashCode()
  {
    // Only the low 32 bits of the address are kept, which still gives equal objects the same hash.
    return (int)swigGetRawPtr();
  }
  /**
  * Builds compiled style set based on the asset package.<br>
  * @param assetPackage The asset package containing CartoCSS style sets.
  */
  public CompiledStyleSet(AssetPackage assetPackage) {
    // true: this wrapper owns the newly created native object.
    this(CompiledStyleSetModuleJNI.new_CompiledStyleSet__SWIG_0(AssetPackage.getCPtr(assetPackage), assetPackage), true);
  }

  /**
  * Builds compiled style set based on the asset package and with specified edition style.<p>
  * <p>
  *
  * @param assetPackage The asset package containing CartoCSS style sets.<br>
  * @param styleEdition The edition code for this style.
  */
  public CompiledStyleSet(AssetPackage assetPackage, String styleEdition) {
    this(CompiledStyleSetModuleJNI.new_CompiledStyleSet__SWIG_1(AssetPackage.getCPtr(assetPackage), assetPackage, styleEdition), true);
  }

  /**
  * Gets the asset package in the style set, if it exists.<br>
  * <p>
  *
  * @return The asset package in the style set.
  */
  public AssetPackage getAssetPackage() {
    long cPtr = CompiledStyleSetModuleJNI.CompiledStyleSet_getAssetPackage(swigCPtr, this);
    return (cPtr == 0) ? null : AssetPackage.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Gets the name of the style asset.<br>
  * <p>
  *
  * @return The asset file name.
  */
  public String getStyleAssetName() {
    return CompiledStyleSetModuleJNI.CompiledStyleSet_getStyleAssetName(swigCPtr, this);
  }

  /**
  * Gets the style name.<br>
  * <p>
  *
  * @return The style name.
  */
  public String getStyleName() {
    return CompiledStyleSetModuleJNI.CompiledStyleSet_getStyleName(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return CompiledStyleSetModuleJNI.CompiledStyleSet_swigGetRawPtr(swigCPtr, this);
  }

}
