/*
 * Receives renderer callbacks in Java by pairing each instance with a native listener object. The
 * no-argument constructor creates and connects the native side, so native calls to the three
 * callbacks reach Java overrides through the static dispatch methods in
 * MapRendererListenerModuleJNI. The (long, boolean) constructor only wraps an existing native
 * address. swigCMemOwn controls whether delete frees the native object, and the ownership methods
 * change it on both sides.
 */
package com.rallevia.renderers;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * Class for receiving updates from the map renderer.
 */
@DontObfuscate
public class MapRendererListener {
  /**
   * Native address, reset to 0 by delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MapRendererListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapRendererListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a second call does nothing. The address is
   * zeroed even when the native object is not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MapRendererListenerModuleJNI.delete_MapRendererListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigDirectorDisconnect() {
    // Drops ownership first, so the delete that follows only forgets the address and leaves the
    // native object alive.
    swigCMemOwn = false;
    delete();
  }
  
/**
 * Called before the scene is redrawn.
 * 
 */
  public void onBeforeDrawFrame() {
    // A plain instance calls the native virtual method. A subclass reaching this base body calls
    // the base native version explicitly, so dispatch does not loop back into the Java override.
    if (getClass() == MapRendererListener.class) MapRendererListenerModuleJNI.MapRendererListener_onBeforeDrawFrame(swigCPtr, this); else MapRendererListenerModuleJNI.MapRendererListener_onBeforeDrawFrameSwigExplicitMapRendererListener(swigCPtr, this);
  }

/**
 * Called after the scene is redrawn.
 * 
 */
  public void onAfterDrawFrame() {
    // Same dispatch split as onBeforeDrawFrame.
    if (getClass() == MapRendererListener.class) MapRendererListenerModuleJNI.MapRendererListener_onAfterDrawFrame(swigCPtr, this); else MapRendererListenerModuleJNI.MapRendererListener_onAfterDrawFrameSwigExplicitMapRendererListener(swigCPtr, this);
  }

/**
 * Called on surface change.
 * 
 * @param width The width of the surface.
 * @param height The height of the surface.
 */
  public void onSurfaceChanged(int width, int height) {
    // Same dispatch split, with the surface width and height passed through unchanged.
    if (getClass() == MapRendererListener.class) MapRendererListenerModuleJNI.MapRendererListener_onSurfaceChanged(swigCPtr, this, width, height); else MapRendererListenerModuleJNI.MapRendererListener_onSurfaceChangedSwigExplicitMapRendererListener(swigCPtr, this, width, height);
  }

  public MapRendererListener() {
    // Wraps a new native listener owned by this object. This call must set swigCPtr before the
    // connection below reads it.
    this(MapRendererListenerModuleJNI.new_MapRendererListener(), true);
    // Links the native object to this Java instance so its callbacks dispatch to overrides. The
    // last argument requests a weak global reference.
    MapRendererListenerModuleJNI.MapRendererListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public static MapRendererListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    } else {
      MapRendererListener result = null;
      // If the native object already belongs to a Java instance, that instance is returned and
      // cMemoryOwn is ignored.
      Object vtable = MapRendererListenerModuleJNI.MapRendererListener_swigGetDirectorObject(cPtr, null);
      if (vtable != null) {
        return (MapRendererListener)vtable;
      }
      String name = MapRendererListenerModuleJNI.MapRendererListener_swigGetClassName(cPtr, null);
      try {
        // The native class name is resolved inside this package; for example, the name
        // MapRendererListener yields this class. The class needs a (long, boolean) constructor.
        Class<?> clazz = Class.forName("com.rallevia.renderers." + name);
        Class<?>[] paramTypes = { long.class, boolean.class };
        java.lang.reflect.Constructor<?> ctor = clazz.getDeclaredConstructor(paramTypes);
        Object[] params = { cPtr, cMemoryOwn };
        result = (MapRendererListener)ctor.newInstance(params);
      } catch (Exception ex) {
        // Any lookup or construction failure is logged and null is returned.
        Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
      }
      return result;
    }
  }

  public long swigGetRawPtr() {
    return MapRendererListenerModuleJNI.MapRendererListener_swigGetRawPtr(swigCPtr, this);
  }

  public String swigGetClassName() {
    return MapRendererListenerModuleJNI.MapRendererListener_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MapRendererListenerModuleJNI.MapRendererListener_swigGetDirectorObject(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    // After release, delete no longer frees the native object.
    swigCMemOwn = false;
    MapRendererListenerModuleJNI.MapRendererListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // After taking ownership, delete frees the native object.
    swigCMemOwn = true;
    MapRendererListenerModuleJNI.MapRendererListener_change_ownership(this, swigCPtr, true);
  }

}
