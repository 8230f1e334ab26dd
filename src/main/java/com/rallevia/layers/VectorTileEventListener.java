/*
 * Wraps a native listener for vector tile clicks, keeping the native pointer and an ownership
 * flag. A Java subclass created with the no-argument constructor is connected to its native
 * object, so native clicks arrive at its onVectorTileClicked override. Listeners returned from
 * native code are rewrapped by swigCreatePolymorphicInstance. Deletion, finalization,
 * disconnection and ownership changes all work through the same two fields.
 */
package com.rallevia.layers;

import com.rallevia.ui.VectorTileClickInfo;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

import java.lang.reflect.Constructor;

@DontObfuscate
public class VectorTileEventListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorTileEventListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorTileEventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Zero gives null. A pointer with a Java object behind it returns that very object; otherwise
   * the native class name is resolved in this package and its (long, boolean) constructor is
   * invoked, with any exception logged and null returned.
   */
  public static VectorTileEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object target = VectorTileEventListenerModuleJNI.VectorTileEventListener_swigGetDirectorObject(cPtr, null);
    if (target != null) {
      return (VectorTileEventListener)target;
    }

    String clsName = VectorTileEventListenerModuleJNI.VectorTileEventListener_swigGetClassName(cPtr, null);
    try {
      VectorTileEventListener obj = null;
      Class<?> clazz = Class.forName("com.rallevia.layers." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
      Object[] params = { cPtr, cMemoryOwn };
      obj = (VectorTileEventListener)constructor.newInstance(params);
      return obj;
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Synchronized, and the pointer is zeroed, so a repeat call from finalize or elsewhere frees
   * nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileEventListenerModuleJNI.delete_VectorTileEventListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * Subclasses call the explicit entry point, which reaches the base native handler instead of
   * dispatching back into their own override.
   */
  public boolean onVectorTileClicked(VectorTileClickInfo clickInfo) {
    return (getClass() == VectorTileEventListener.class) ? VectorTileEventListenerModuleJNI.VectorTileEventListener_onVectorTileClicked(swigCPtr, this, VectorTileClickInfo.getCPtr(clickInfo), clickInfo) : VectorTileEventListenerModuleJNI.VectorTileEventListener_onVectorTileClickedSwigExplicitVectorTileEventListener(swigCPtr, this, VectorTileClickInfo.getCPtr(clickInfo), clickInfo);
  }

  public void swigDirectorDisconnect() {
    // With ownership cleared, delete only forgets the pointer and leaves the native object alive.
    swigCMemOwn = false;
    delete();
  }

  public String swigGetClassName() {
    return VectorTileEventListenerModuleJNI.VectorTileEventListener_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return VectorTileEventListenerModuleJNI.VectorTileEventListener_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return VectorTileEventListenerModuleJNI.VectorTileEventListener_swigGetRawPtr(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    VectorTileEventListenerModuleJNI.VectorTileEventListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    VectorTileEventListenerModuleJNI.VectorTileEventListener_change_ownership(this, swigCPtr, true);
  }

  public VectorTileEventListener() {
    this(VectorTileEventListenerModuleJNI.new_VectorTileEventListener(), true);
    VectorTileEventListenerModuleJNI.VectorTileEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
