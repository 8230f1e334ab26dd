/*
 * Wraps a native vector layer that draws elements from a VectorDataSource and reports clicks on
 * them to a VectorElementEventListener. It keeps its own pointer while handing an upcast pointer
 * to Layer, so both levels address the same native layer. Getters rewrap returned pointers through
 * the polymorphic factories, and delete releases this level before Layer's.
 */
package com.rallevia.layers;

import com.rallevia.datasources.VectorDataSource;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

import java.lang.reflect.Constructor;

@DontObfuscate
public class VectorLayer extends Layer {
  private transient long swigCPtr;

  public VectorLayer(long cPtr, boolean cMemoryOwn) {
    // Layer receives the pointer after native conversion to its own type, while this class keeps
    // the unconverted pointer for its own calls.
    super(VectorLayerModuleJNI.VectorLayer_SWIGSmartPtrUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorLayer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Uses the same lookup as the listener factory. Zero gives null, a pointer with a Java object
   * behind it returns that object, and any other pointer is rebuilt by reflection from its native
   * class name, with null on failure.
   */
  public static VectorLayer swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object target = VectorLayerModuleJNI.VectorLayer_swigGetDirectorObject(cPtr, null);
    if (target != null) {
      return (VectorLayer)target;
    }

    String clsName = VectorLayerModuleJNI.VectorLayer_swigGetClassName(cPtr, null);
    try {
      VectorLayer obj = null;
      Class<?> clazz = Class.forName("com.rallevia.layers." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
      Object[] params = { cPtr, cMemoryOwn };
      obj = (VectorLayer)constructor.newInstance(params);
      return obj;
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited flag, so once it is cleared here it is already false when
      // super.delete() runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorLayerModuleJNI.delete_VectorLayer(swigCPtr);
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

  public VectorLayer(VectorDataSource dataSource) {
    this(VectorLayerModuleJNI.new_VectorLayer(VectorDataSource.getCPtr(dataSource), dataSource), true);
  }

  public VectorDataSource getDataSource() {
    long cPtr = VectorLayerModuleJNI.VectorLayer_getDataSource(swigCPtr, this);
    // The wrapper is marked as owning. Unless native code reports a Java object behind the
    // pointer, each call may return a new wrapper.
    return (cPtr == 0) ? null : VectorDataSource.swigCreatePolymorphicInstance(cPtr, true);
  }

  public VectorElementEventListener getVectorElementEventListener() {
    long cPtr = VectorLayerModuleJNI.VectorLayer_getVectorElementEventListener(swigCPtr, this);
    return (cPtr == 0) ? null : VectorElementEventListener.swigCreatePolymorphicInstance(cPtr, true);
  }

  @Override
  public boolean isUpdateInProgress() {
    return VectorLayerModuleJNI.VectorLayer_isUpdateInProgress(swigCPtr, this);
  }

  public boolean isZBuffering() {
    return VectorLayerModuleJNI.VectorLayer_isZBuffering(swigCPtr, this);
  }

  public void setVectorElementEventListener(VectorElementEventListener eventListener) {
    // A null listener is passed as pointer zero.
    VectorLayerModuleJNI.VectorLayer_setVectorElementEventListener(swigCPtr, this, VectorElementEventListener.getCPtr(eventListener), eventListener);
  }

  public void setZBuffering(boolean enabled) {
    VectorLayerModuleJNI.VectorLayer_setZBuffering(swigCPtr, this, enabled);
  }

  @Override
  public String swigGetClassName() {
    return VectorLayerModuleJNI.VectorLayer_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return VectorLayerModuleJNI.VectorLayer_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return VectorLayerModuleJNI.VectorLayer_swigGetRawPtr(swigCPtr, this);
  }

}
