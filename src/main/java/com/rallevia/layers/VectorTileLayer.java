/*
 * Wraps a native vector tile layer built from a TileDataSource and a VectorTileDecoder, exposing
 * its rendering and click settings as getters and setters that forward to native code. Enums cross
 * the boundary as integers through swigValue and swigToEnum, filters as strings, and cache
 * capacity as a long. Returned decoders and listeners are rewrapped through their polymorphic
 * factories, and delete releases this level's handle before TileLayer's.
 */
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;
import com.rallevia.vectortiles.VectorTileDecoder;

import java.lang.reflect.Constructor;

@DontObfuscate
public class VectorTileLayer extends TileLayer {
  private transient long swigCPtr;

  public VectorTileLayer(long cPtr, boolean cMemoryOwn) {
    // Unlike VectorLayer, the pointer goes to TileLayer unconverted, so both levels hold the same
    // value.
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorTileLayer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Zero yields null and a pointer with a Java object behind it yields that object. Otherwise the
   * class named by native code is looked up in this package and constructed by reflection, with
   * null returned after logging on any failure.
   */
  public static VectorTileLayer swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object target = VectorTileLayerModuleJNI.VectorTileLayer_swigGetDirectorObject(cPtr, null);
    if (target != null) {
      return (VectorTileLayer)target;
    }

    String clsName = VectorTileLayerModuleJNI.VectorTileLayer_swigGetClassName(cPtr, null);
    try {
      VectorTileLayer obj = null;
      Class<?> clazz = Class.forName("com.rallevia.layers." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
      Object[] params = { cPtr, cMemoryOwn };
      obj = (VectorTileLayer)constructor.newInstance(params);
      return obj;
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn comes from the parent chain, so the flag is already false by the time
      // super.delete() runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileLayerModuleJNI.delete_VectorTileLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public VectorTileDecoder getTileDecoder() {
    long cPtr = VectorTileLayerModuleJNI.VectorTileLayer_getTileDecoder(swigCPtr, this);
    // Marked as owning; a decoder with a Java object behind it comes back as that same instance.
    return (cPtr == 0) ? null : VectorTileDecoder.swigCreatePolymorphicInstance(cPtr, true);
  }

  public VectorTileLayer(TileDataSource dataSource, VectorTileDecoder tileDecoder) {
    // Each argument goes as a pointer and Java object pair, and a null argument becomes pointer
    // zero.
    this(VectorTileLayerModuleJNI.new_VectorTileLayer(TileDataSource.getCPtr(dataSource), dataSource, VectorTileDecoder.getCPtr(tileDecoder), tileDecoder), true);
  }

  public VectorTileRenderOrder getBuildingRenderOrder() {
    // The native order arrives as an integer and is mapped back to a constant by
    // VectorTileRenderOrder.swigToEnum.
    return VectorTileRenderOrder.swigToEnum(VectorTileLayerModuleJNI.VectorTileLayer_getBuildingRenderOrder(swigCPtr, this));
  }

  public String getClickHandlerLayerFilter() {
    return VectorTileLayerModuleJNI.VectorTileLayer_getClickHandlerLayerFilter(swigCPtr, this);
  }

  public float getClickRadius() {
    return VectorTileLayerModuleJNI.VectorTileLayer_getClickRadius(swigCPtr, this);
  }

  public float getLabelBlendingSpeed() {
    return VectorTileLayerModuleJNI.VectorTileLayer_getLabelBlendingSpeed(swigCPtr, this);
  }

  public VectorTileRenderOrder getLabelRenderOrder() {
    return VectorTileRenderOrder.swigToEnum(VectorTileLayerModuleJNI.VectorTileLayer_getLabelRenderOrder(swigCPtr, this));
  }

  public float getLayerBlendingSpeed() {
    return VectorTileLayerModuleJNI.VectorTileLayer_getLayerBlendingSpeed(swigCPtr, this);
  }

  public String getRendererLayerFilter() {
    return VectorTileLayerModuleJNI.VectorTileLayer_getRendererLayerFilter(swigCPtr, this);
  }

  public long getTileCacheCapacity() {
    // Returned as a long, the same type that setTileCacheCapacity takes.
    return VectorTileLayerModuleJNI.VectorTileLayer_getTileCacheCapacity(swigCPtr, this);
  }

  public VectorTileEventListener getVectorTileEventListener() {
    long cPtr = VectorTileLayerModuleJNI.VectorTileLayer_getVectorTileEventListener(swigCPtr, this);
    // Null when the native pointer is zero, that is, when no listener is set.
    return (cPtr == 0) ? null : VectorTileEventListener.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setBuildingRenderOrder(VectorTileRenderOrder order) {
    // A null order throws NullPointerException here, before anything reaches native code.
    VectorTileLayerModuleJNI.VectorTileLayer_setBuildingRenderOrder(swigCPtr, this, order.swigValue());
  }

  public void setClickHandlerLayerFilter(String filter) {
    VectorTileLayerModuleJNI.VectorTileLayer_setClickHandlerLayerFilter(swigCPtr, this, filter);
  }

  public void setClickRadius(float radius) {
    // The radius is forwarded without any check on the Java side.
    VectorTileLayerModuleJNI.VectorTileLayer_setClickRadius(swigCPtr, this, radius);
  }

  public void setLabelBlendingSpeed(float speed) {
    VectorTileLayerModuleJNI.VectorTileLayer_setLabelBlendingSpeed(swigCPtr, this, speed);
  }

  public void setLabelRenderOrder(VectorTileRenderOrder order) {
    VectorTileLayerModuleJNI.VectorTileLayer_setLabelRenderOrder(swigCPtr, this, order.swigValue());
  }

  public void setLayerBlendingSpeed(float speed) {
    VectorTileLayerModuleJNI.VectorTileLayer_setLayerBlendingSpeed(swigCPtr, this, speed);
  }

  public void setRendererLayerFilter(String filter) {
    VectorTileLayerModuleJNI.VectorTileLayer_setRendererLayerFilter(swigCPtr, this, filter);
  }

  public void setTileCacheCapacity(long capacity) {
    VectorTileLayerModuleJNI.VectorTileLayer_setTileCacheCapacity(swigCPtr, this, capacity);
  }

  public void setVectorTileEventListener(VectorTileEventListener eventListener) {
    // A null listener is sent as pointer zero.
    VectorTileLayerModuleJNI.VectorTileLayer_setVectorTileEventListener(swigCPtr, this, VectorTileEventListener.getCPtr(eventListener), eventListener);
  }

  @Override
  public String swigGetClassName() {
    return VectorTileLayerModuleJNI.VectorTileLayer_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return VectorTileLayerModuleJNI.VectorTileLayer_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return VectorTileLayerModuleJNI.VectorTileLayer_swigGetRawPtr(swigCPtr, this);
  }

}
