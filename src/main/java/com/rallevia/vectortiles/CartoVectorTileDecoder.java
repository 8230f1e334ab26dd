/*
 * Java wrapper for a native tile decoder configured by a list of layer ids and a map from layer to
 * CartoCSS style set. After construction, per-layer style and visibility are read and changed by
 * layer id. The class extends VectorTileDecoder but keeps its own private copy of the native
 * address, so every call here goes through CartoVectorTileDecoderModuleJNI with that address. The
 * inherited swigCMemOwn flag decides whether this wrapper frees the native object.
 * swigCreatePolymorphicInstance resolves a raw address in the same way as the VectorElement
 * factory, but searches the vectortiles package.
 */
package com.rallevia.vectortiles;

import java.lang.reflect.Constructor;

import com.rallevia.core.BinaryData;
import com.rallevia.core.StringVector;
import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.StringCartoCSSStyleSetMap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class CartoVectorTileDecoder extends VectorTileDecoder {
  /**
   * Creates polymorphic instance of the class, based on passed object implementing native interface.
   * 
   * @param cPtr Native pointer to the object
   * @param cMemoryOwn True, if ownership belongs to Java. False otherwise.
   * @return Polymorphic instance based on passed class
   */
  public static CartoVectorTileDecoder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    CartoVectorTileDecoder instance = null;
    // A zero address returns null before any native call is made.
    if (cPtr == 0) {
      return null;
    }

    // check if we have director object
    Object directorInstance = CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_swigGetDirectorObject(cPtr, null);
    if (directorInstance != null) {
      return (CartoVectorTileDecoder)directorInstance;
    }

    // The name is resolved as a simple class name inside com.rallevia.vectortiles. A name with no
    // wrapper class there throws ClassNotFoundException, which is caught below.
    String className = CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_swigGetClassName(cPtr, null);
    try {
      // use Java wrapper to construct the object
      Class<?> wrapperClass = Class.forName("com.rallevia.vectortiles." + className);
      Constructor<?> constructor = wrapperClass.getDeclaredConstructor(long.class, boolean.class);
      // If the class exists but is not a CartoVectorTileDecoder, this cast throws, and the same
      // handler catches it.
      instance = (CartoVectorTileDecoder)constructor.newInstance(cPtr, cMemoryOwn);
    } catch (Exception e) {
      // Failure is logged with the native class name, and instance stays null, which is what the
      // method returns.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }

    return instance;
  }

  public static long getCPtr(CartoVectorTileDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Private to this class and set from the same value passed to super. Every method here reads
   * only this copy.
   */
  private transient long swigCPtr;

  public CartoVectorTileDecoder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    // super runs first and stores the address and ownership in VectorTileDecoder. This line then
    // sets the subclass copy.
    swigCPtr = cPtr;
  }

  public CartoVectorTileDecoder(StringVector layerIds, StringCartoCSSStyleSetMap layerStyles) {
    // Builds a new native decoder from the two collections and takes ownership of it. Each
    // collection is passed as its address (0 for null) plus the object.
    this(CartoVectorTileDecoderModuleJNI.new_CartoVectorTileDecoder(StringVector.getCPtr(layerIds), layerIds, StringCartoCSSStyleSetMap.getCPtr(layerStyles), layerStyles), true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CartoVectorTileDecoderModuleJNI.delete_CartoVectorTileDecoder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public void addFallbackFont(com.rallevia.core.BinaryData fontData) {
    // The font bytes are passed as an address plus the BinaryData object, with 0 for null.
    CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_addFallbackFont(swigCPtr, this, BinaryData.getCPtr(fontData), fontData);
  }

  public StringVector getLayerIds() {
    return new StringVector(CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_getLayerIds(swigCPtr, this), true);
  }

  public CartoCSSStyleSet getLayerStyleSet(String layerId) {
    long cPtr = CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_getLayerStyleSet(swigCPtr, this, layerId);
    // A zero address gives null. Otherwise the returned style set wrapper owns its native object.
    return (cPtr == 0) ? null : new CartoCSSStyleSet(cPtr, true);
  }

  @Override
  public int getMaxZoom() {
    return CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_getMaxZoom(swigCPtr, this);
  }

  @Override
  public int getMinZoom() {
    return CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_getMinZoom(swigCPtr, this);
  }

  public boolean isLayerVisible(String layerId) {
    return CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_isLayerVisible(swigCPtr, this, layerId);
  }

  public void setLayerStyleSet(String layerId, CartoCSSStyleSet layerStyle) {
    // The layer is named by id, and the style set is passed as its address (0 for null) plus the
    // object.
    CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_setLayerStyleSet(swigCPtr, this, layerId, CartoCSSStyleSet.getCPtr(layerStyle), layerStyle);
  }

  public void setLayerVisible(String layerId, boolean visible) {
    CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_setLayerVisible(swigCPtr, this, layerId, visible);
  }

  @Override
  public String swigGetClassName() {
    return CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return CartoVectorTileDecoderModuleJNI.CartoVectorTileDecoder_swigGetRawPtr(swigCPtr, this);
  }

}
