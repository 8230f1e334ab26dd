/*
 * Receives rendered map images from native code as Bitmap objects through onMapRendered. The
 * no-argument constructor creates and connects a native listener, so captures reach Java
 * overrides. The (long, boolean) constructor wraps an existing address. swigCMemOwn decides
 * whether delete frees the native side, and the ownership methods change it on both sides.
 */
package com.rallevia.renderers;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Class for receiving requested rendering.
 */
@DontObfuscate
public class RendererCaptureListener {
  /**
   * Native address, reset to 0 by delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RendererCaptureListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RendererCaptureListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so repeat calls do nothing. The address is zeroed
   * even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RendererCaptureListenerModuleJNI.delete_RendererCaptureListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete only drop the address, keeping the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

/**
 * Called when the map has been rendered.
 * 
 * @param bitmap The rendered bitmap.
 */
  public void onMapRendered(Bitmap bitmap) {
    // The bitmap is passed as a native address plus the Java object, with address 0 for null. A
    // subclass reaching this base body calls the base native version explicitly, avoiding a loop
    // back into its override.
    if (getClass() == RendererCaptureListener.class) RendererCaptureListenerModuleJNI.RendererCaptureListener_onMapRendered(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap); else RendererCaptureListenerModuleJNI.RendererCaptureListener_onMapRenderedSwigExplicitRendererCaptureListener(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
  }

  public RendererCaptureListener() {
    // This call must set swigCPtr before the connection below reads it.
    this(RendererCaptureListenerModuleJNI.new_RendererCaptureListener(), true);
    // Connects the native object to this instance with a weak global reference, so captured
    // renderings reach overrides.
    RendererCaptureListenerModuleJNI.RendererCaptureListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public static RendererCaptureListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    } else {
      RendererCaptureListener result = null;
      // An already connected Java instance is returned, and cMemoryOwn is ignored.
      Object vtable = RendererCaptureListenerModuleJNI.RendererCaptureListener_swigGetDirectorObject(cPtr, null);
      if (vtable != null) {
        return (RendererCaptureListener)vtable;
      }
      String name = RendererCaptureListenerModuleJNI.RendererCaptureListener_swigGetClassName(cPtr, null);
      try {
        // The native class name is resolved in this package and must have a (long, boolean)
        // constructor.
        Class<?> clazz = Class.forName("com.rallevia.renderers." + name);
        Class<?>[] paramTypes = { long.class, boolean.class };
        java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(paramTypes);
        Object[] params = { cPtr, cMemoryOwn };
        result = (RendererCaptureListener)ctor.newInstance(params);
      } catch (Exception ex) {
        // Reflection failures are logged, and null is returned.
        Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
      }
      return result;
    }
  }

  public long swigGetRawPtr() {
    return RendererCaptureListenerModuleJNI.RendererCaptureListener_swigGetRawPtr(swigCPtr, this);
  }

  public String swigGetClassName() {
    return RendererCaptureListenerModuleJNI.RendererCaptureListener_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return RendererCaptureListenerModuleJNI.RendererCaptureListener_swigGetDirectorObject(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    // After release, delete no longer frees the native object.
    swigCMemOwn = false;
    RendererCaptureListenerModuleJNI.RendererCaptureListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    RendererCaptureListenerModuleJNI.RendererCaptureListener_change_ownership(this, swigCPtr, true);
  }

}
