/*
 * Wraps a native click-listener object for NML model LOD tree layers and lets Java subclasses
 * override its click callback. The object holds a native pointer and an ownership flag; `delete`
 * frees the native object only when the flag is set, and `finalize` calls `delete`. The
 * no-argument constructor creates the native object and connects this Java instance to it. After
 * that, native click events reach `onNMLModelLODTreeClicked` through the module's static callback.
 * `swigCreatePolymorphicInstance` turns a raw pointer back into the right Java object.
 */
package com.rallevia.layers;

import com.rallevia.ui.NMLModelLODTreeClickInfo;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class NMLModelLODTreeEventListener {
  /**
   * Set when this wrapper must free the native object. It is protected so subclasses can read and
   * clear it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object, or 0 once `delete` has run.
   */
  private transient long swigCPtr;
  
  public NMLModelLODTreeEventListener(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Creates an instance of a class using reflection.
   */
  public static NMLModelLODTreeEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    // A null native pointer maps to a null Java reference, not to an empty wrapper.
    if (cPtr == 0) {
      return null;
    }
    // If the native object is already bound to a Java instance, that same instance is returned, so
    // subclass overrides and state are kept.
    Object o = NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_swigGetDirectorObject(cPtr, null);
    if (o != null) {
      return (NMLModelLODTreeEventListener)o;
    }
    // Otherwise the native side supplies a simple class name, which is resolved inside this
    // package only.
    String className = NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_swigGetClassName(cPtr, null);
    try
    {
      Class swigClass = Class.forName("com.rallevia.layers." + className);
      // The target class must declare a (long, boolean) constructor, like the one above.
      java.lang.reflect.Constructor constructor = swigClass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE });
      NMLModelLODTreeEventListener polyObject = (NMLModelLODTreeEventListener)constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      return polyObject;
    } catch (Exception e) {
      // Any reflection failure is logged and null is returned, so callers must handle null even
      // for a nonzero pointer.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  public static long getCPtr(NMLModelLODTreeEventListener obj)
  {
    // A null listener yields pointer 0, which the native setters receive when a listener is
    // cleared.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  public synchronized void delete()
  {
    // Safe to call repeatedly: the first call zeroes the pointer, so later calls do nothing.
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so it can never run twice for one object.
        swigCMemOwn = false;
        NMLModelLODTreeEventListenerModuleJNI.delete_NMLModelLODTreeEventListener(swigCPtr);
      }
      // The pointer is zeroed even when the object was not owned, so this wrapper stops using it.
      swigCPtr = 0L;
    }
  }
  
  @Override
  public void finalize()
  {
    delete();
  }
  
  public NMLModelLODTreeEventListener()
  {
    // The new native object is owned by this wrapper (true).
    this(NMLModelLODTreeEventListenerModuleJNI.new_NMLModelLODTreeEventListener(), true);
    // The connection must follow `this(...)`, because it needs `swigCPtr` and `swigCMemOwn`
    // already set; the last argument requests a weak global reference.
    NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public boolean onNMLModelLODTreeClicked(NMLModelLODTreeClickInfo clickInfo)
  {
    // An exact base instance uses normal native dispatch. A subclass (for example one calling
    // `super.onNMLModelLODTreeClicked`) gets the explicit base implementation, so the call is not
    // routed back to its own override.
    return (getClass() == NMLModelLODTreeEventListener.class) ? NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_onNMLModelLODTreeClicked(swigCPtr, this, NMLModelLODTreeClickInfo.getCPtr(clickInfo), clickInfo) : NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_onNMLModelLODTreeClickedSwigExplicitNMLModelLODTreeEventListener(swigCPtr, this, NMLModelLODTreeClickInfo.getCPtr(clickInfo), clickInfo);
  }
  
  public void swigDirectorDisconnect()
  {
    // Ownership is dropped first, so `delete` only forgets the pointer and leaves the native
    // object alive.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // The Java flag and the native side are both updated, so the two agree on who frees the
    // object.
    NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_change_ownership(this, swigCPtr, true);
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_change_ownership(this, swigCPtr, false);
  }
  
  public String swigGetClassName() {
    return NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_swigGetClassName(swigCPtr, this);
  }
  
  public Object swigGetDirectorObject() {
    return NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_swigGetDirectorObject(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return NMLModelLODTreeEventListenerModuleJNI.NMLModelLODTreeEventListener_swigGetRawPtr(swigCPtr, this);
  }
}
