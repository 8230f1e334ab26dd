/*
 * Receives redraw requests from native code through onRedrawRequested. The no-argument constructor
 * creates a native object owned by this instance and connects it, so native requests reach Java
 * overrides. The (long, boolean) constructor just wraps an existing address. swigCMemOwn decides
 * whether delete frees the native object, and the release and take methods change it on both
 * sides.
 */
package com.rallevia.renderers;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Class for receiving redraw requests from the map renderer.
 */
@DontObfuscate
public class RedrawRequestListener {
  /**
   * Native address, reset to 0 by delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RedrawRequestListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RedrawRequestListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so finalize after an explicit delete does
   * nothing. The address is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RedrawRequestListenerModuleJNI.delete_RedrawRequestListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only forget the address, leaving the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

/**
 * Called when a new redraw of the map is requested.
 * 
 */
  public void onRedrawRequested() {
    // A plain instance uses the native virtual call. A subclass reaching this base body calls the
    // base native version explicitly, so dispatch does not return to the Java override.
    if (getClass() == RedrawRequestListener.class) RedrawRequestListenerModuleJNI.RedrawRequestListener_onRedrawRequested(swigCPtr, this); else RedrawRequestListenerModuleJNI.RedrawRequestListener_onRedrawRequestedSwigExplicitRedrawRequestListener(swigCPtr, this);
  }

  public RedrawRequestListener() {
    // This call must set swigCPtr before the connection below uses it.
    this(RedrawRequestListenerModuleJNI.new_RedrawRequestListener(), true);
    // Links the native object to this instance with a weak global reference, so native redraw
    // requests reach overrides.
    RedrawRequestListenerModuleJNI.RedrawRequestListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public static RedrawRequestListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    } else {
      RedrawRequestListener result = null;
      // An already connected Java instance is returned as is, and cMemoryOwn is ignored.
      Object vtable = RedrawRequestListenerModuleJNI.RedrawRequestListener_swigGetDirectorObject(cPtr, null);
      if (vtable != null) {
        return (RedrawRequestListener)vtable;
      }
      String name = RedrawRequestListenerModuleJNI.RedrawRequestListener_swigGetClassName(cPtr, null);
      try {
        // The native class name is resolved within this package, and the class needs a (long,
        // boolean) constructor.
        Class<?> clazz = Class.forName("com.rallevia.renderers." + name);
        Class<?>[] paramTypes = { long.class, boolean.class };
        java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(paramTypes);
        Object[] params = { cPtr, cMemoryOwn };
        result = (RedrawRequestListener)ctor.newInstance(params);
      } catch (Exception ex) {
        // Any reflection failure is logged, and null is returned.
        Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
      }
      return result;
    }
  }

  public long swigGetRawPtr() {
    return RedrawRequestListenerModuleJNI.RedrawRequestListener_swigGetRawPtr(swigCPtr, this);
  }

  public String swigGetClassName() {
    return RedrawRequestListenerModuleJNI.RedrawRequestListener_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return RedrawRequestListenerModuleJNI.RedrawRequestListener_swigGetDirectorObject(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    // After release, delete leaves the native object alive.
    swigCMemOwn = false;
    RedrawRequestListenerModuleJNI.RedrawRequestListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RedrawRequestListenerModuleJNI.RedrawRequestListener_change_ownership(this, swigCPtr, true);
  }

}
