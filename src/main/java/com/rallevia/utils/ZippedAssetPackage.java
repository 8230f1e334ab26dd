/*
 * Wraps a native asset package built from zip data, optionally with a parent package, and exposes
 * its asset names and asset loading. It keeps its own copy of the native address alongside the one
 * held by AssetPackage. delete() clears its own copy first and then calls super.delete(). Returned
 * name lists and loaded data are wrapped with ownership, and loadAsset maps a zero address to
 * null.
 */
package com.rallevia.utils;

import com.rallevia.core.BinaryData;
import com.rallevia.core.StringVector;

import java.lang.reflect.Constructor;

@DontObfuscate
public class ZippedAssetPackage extends AssetPackage {
  /**
   * Kept separately from the base class's address; the constructor sets both to the same value.
   */
  private transient long swigCPtr;

  public ZippedAssetPackage(long cPtr, boolean cMemoryOwn) {
    // The base class receives the same address and ownership flag, and swigCMemOwn used below is
    // that inherited field.
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public ZippedAssetPackage(BinaryData zipData) {
    // A null zipData becomes address 0 through getCPtr.
    this(ZippedAssetPackageModuleJNI.new_ZippedAssetPackage__SWIG_0(BinaryData.getCPtr(zipData), zipData), true);
  }

  public ZippedAssetPackage(BinaryData zipData, AssetPackage parent) {
    // A null parent becomes address 0 through AssetPackage.getCPtr.
    this(ZippedAssetPackageModuleJNI.new_ZippedAssetPackage__SWIG_1(BinaryData.getCPtr(zipData), zipData, AssetPackage.getCPtr(parent), parent), true);
  }

  public static long getCPtr(ZippedAssetPackage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Uses the same three steps as LogEventListener.swigCreatePolymorphicInstance: zero gives null,
   * an existing Java object tied to the address is returned, otherwise a wrapper is built by
   * reflection.
   */
  public static ZippedAssetPackage swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    ZippedAssetPackage result = null;
    if (cPtr == 0) {
      return null;
    }
    Object director = ZippedAssetPackageModuleJNI.ZippedAssetPackage_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (ZippedAssetPackage)director;
    }
    String className = ZippedAssetPackageModuleJNI.ZippedAssetPackage_swigGetClassName(cPtr, null);
    try {
      // Lookup is limited to com.rallevia.utils. On failure this logs and returns null.
      Class<?> clazz = Class.forName("com.rallevia.utils." + className);
      Constructor<?> ctor = clazz.getDeclaredConstructor(new Class[] { long.class, boolean.class });
      result = (ZippedAssetPackage)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) { 
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return result;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited from AssetPackage, so clearing it here is visible to
        // super.delete() below.
        swigCMemOwn = false;
        ZippedAssetPackageModuleJNI.delete_ZippedAssetPackage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public StringVector getAssetNames() {
    return new StringVector(ZippedAssetPackageModuleJNI.ZippedAssetPackage_getAssetNames(swigCPtr, this), true);
  }

  public StringVector getLocalAssetNames() {
    return new StringVector(ZippedAssetPackageModuleJNI.ZippedAssetPackage_getLocalAssetNames(swigCPtr, this), true);
  }

  public BinaryData loadAsset(String assetName) {
    long cPtr = ZippedAssetPackageModuleJNI.ZippedAssetPackage_loadAsset(swigCPtr, this, assetName);
    // A zero address from native code yields null rather than a wrapper around nothing; otherwise
    // the new BinaryData owns the native data.
    return (cPtr == 0) ? null : new BinaryData(cPtr, true);
  }

  public String swigGetClassName() {
    return ZippedAssetPackageModuleJNI.ZippedAssetPackage_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return ZippedAssetPackageModuleJNI.ZippedAssetPackage_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return ZippedAssetPackageModuleJNI.ZippedAssetPackage_swigGetRawPtr(swigCPtr, this);
  }

}
