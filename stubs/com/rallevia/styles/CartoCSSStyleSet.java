/*
 * Keeps the CartoCSS text and asset package as plain fields, unparsed; the handle constructor
 * copies both from another set already bound to that handle.
 */
package com.rallevia.styles;

import com.rallevia.core.Handles;
import com.rallevia.utils.AssetPackage;

/**
 * Stand-in for the map engine's CartoCSS style set (outside code, native engine not available):
 * holds the CartoCSS text and the asset package beside it. Nothing parses or draws it here.
 */
public class CartoCSSStyleSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CartoCSSStyleSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    Object other = Handles.get(cPtr);
    if (other instanceof CartoCSSStyleSet && other != this) {
      cartoCSS = ((CartoCSSStyleSet) other).cartoCSS;
      assetPackage = ((CartoCSSStyleSet) other).assetPackage;
    }
  }

  public static long getCPtr(CartoCSSStyleSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  public Object swigGetDirectorObject() {
    return this;
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }

  private String cartoCSS;
  private AssetPackage assetPackage;

  public CartoCSSStyleSet(String cartoCSS) {
    this(cartoCSS, null);
  }

  public CartoCSSStyleSet(String cartoCSS, AssetPackage assetPackage) {
    this(Handles.newHandle(), true);
    Handles.bind(swigCPtr, this);
    this.cartoCSS = cartoCSS;
    this.assetPackage = assetPackage;
  }

  public String getCartoCSS() {
    return cartoCSS;
  }

  public AssetPackage getAssetPackage() {
    return assetPackage;
  }
}
