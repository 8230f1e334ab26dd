/*
 * Wraps a native listener for vector element clicks in a Java object that holds the native pointer
 * and whether Java owns it. A subclass built with the no-argument constructor is connected to its
 * native object, so native click events reach its onVectorElementClicked override. A listener
 * handed out by native code is wrapped through swigCreatePolymorphicInstance. delete frees the
 * native object once, and finalize, swigDirectorDisconnect and the ownership methods all work
 * through the same two fields.
 */
package com.rallevia.layers;

import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

import java.lang.reflect.Constructor;

@DontObfuscate
public class VectorElementEventListener {
  /**
   * Native address, set to zero once deleted; each native call passes it together with this.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorElementEventListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorElementEventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Zero gives null. When native code reports a Java object behind the pointer, that same instance
   * is returned. Otherwise a wrapper is built by reflection from the native class name, looked up
   * only in this package, and any failure is logged and yields null.
   */
  public static VectorElementEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object target = VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetDirectorObject(cPtr, null);
    if (target != null) {
      return (VectorElementEventListener)target;
    }

    String clsName = VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetClassName(cPtr, null);
    try {
      VectorElementEventListener obj = null;
      Class<?> clazz = Class.forName("com.rallevia.layers." + clsName);
      Class<?>[] paramTypes = { long.class, boolean.class };
      Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);
      Object[] params = { cPtr, cMemoryOwn };
      obj = (VectorElementEventListener)constructor.newInstance(params);
      return obj;
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + clsName + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * Synchronized so two callers cannot free the same pointer. Ownership is cleared before the
   * native delete and the pointer is zeroed, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorElementEventListenerModuleJNI.delete_VectorElementEventListener(swigCPtr);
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
   * A subclass goes through the explicit entry point, which runs the base native handler instead
   * of dispatching back into the Java override.
   */
  public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
    return (getClass() == VectorElementEventListener.class) ? VectorElementEventListenerModuleJNI.VectorElementEventListener_onVectorElementClicked(swigCPtr, this, VectorElementClickInfo.getCPtr(clickInfo), clickInfo) : VectorElementEventListenerModuleJNI.VectorElementEventListener_onVectorElementClickedSwigExplicitVectorElementEventListener(swigCPtr, this, VectorElementClickInfo.getCPtr(clickInfo), clickInfo);
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete drop the pointer without freeing the native object.
    swigCMemOwn = false;
    delete();
  }

  public String swigGetClassName() {
    return VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return VectorElementEventListenerModuleJNI.VectorElementEventListener_swigGetRawPtr(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    VectorElementEventListenerModuleJNI.VectorElementEventListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    VectorElementEventListenerModuleJNI.VectorElementEventListener_change_ownership(this, swigCPtr, true);
  }

  public VectorElementEventListener() {
    this(VectorElementEventListenerModuleJNI.new_VectorElementEventListener(), true);
    VectorElementEventListenerModuleJNI.VectorElementEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
