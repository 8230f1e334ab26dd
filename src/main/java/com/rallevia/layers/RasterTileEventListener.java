/*
 * Wraps the native listener for clicks on raster tiles and lets Java subclasses handle them. The
 * Java object keeps the native pointer and an ownership flag; `delete` (also called from
 * `finalize`) frees the native object only if it is owned. Only the no-argument constructor
 * connects the instance for native callbacks. From then on, clicks arrive at `onRasterTileClicked`
 * through the module's static callback.
 */
package com.rallevia.layers;

import com.rallevia.ui.RasterTileClickInfo;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class RasterTileEventListener {
  /**
   * True when `delete` must free the native listener.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address; 0 after deletion.
   */
  private transient long swigCPtr;
  
  public RasterTileEventListener(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Creates an instance of a class using reflection.
   */
  public static RasterTileEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    // Pointer 0 yields null.
    if (cPtr == 0) {
      return null;
    }
    // A Java listener already bound to this pointer is returned as is.
    Object o = RasterTileEventListenerModuleJNI.RasterTileEventListener_swigGetDirectorObject(cPtr, null);
    if (o != null) {
      return (RasterTileEventListener)o;
    }
    // Otherwise the class is found by its native-supplied name in this package.
    String className = RasterTileEventListenerModuleJNI.RasterTileEventListener_swigGetClassName(cPtr, null);
    try
    {
      Class swigClass = Class.forName("com.rallevia.layers." + className);
      java.lang.reflect.Constructor constructor = swigClass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE });
      RasterTileEventListener polyObject = (RasterTileEventListener)constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      return polyObject;
    } catch (Exception e) {
      // Reflection errors are logged and give null.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  public static long getCPtr(RasterTileEventListener obj)
  {
    // A null listener maps to pointer 0.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  public synchronized void delete()
  {
    // Repeated calls are harmless, since the first one zeroes the pointer.
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        // Clearing ownership before the native free prevents a second free.
        swigCMemOwn = false;
        RasterTileEventListenerModuleJNI.delete_RasterTileEventListener(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  @Override
  public void finalize()
  {
    delete();
  }
  
  public RasterTileEventListener()
  {
    // Creates and owns a new native listener.
    this(RasterTileEventListenerModuleJNI.new_RasterTileEventListener(), true);
    // Must run after `this(...)` so that the pointer and flag passed in are set.
    RasterTileEventListenerModuleJNI.RasterTileEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public boolean onRasterTileClicked(RasterTileClickInfo clickInfo)
  {
    // Exact base instances use normal native dispatch. Subclasses get the explicit base version,
    // so `super.onRasterTileClicked` does not reach the override again.
    return (getClass() == RasterTileEventListener.class) ? RasterTileEventListenerModuleJNI.RasterTileEventListener_onRasterTileClicked(swigCPtr, this, RasterTileClickInfo.getCPtr(clickInfo), clickInfo) : RasterTileEventListenerModuleJNI.RasterTileEventListener_onRasterTileClickedSwigExplicitRasterTileEventListener(swigCPtr, this, RasterTileClickInfo.getCPtr(clickInfo), clickInfo);
  }
  
  public void swigDirectorDisconnect()
  {
    // With ownership cleared, `delete` releases only the Java-side pointer.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // Updates both the Java flag and the native side.
    RasterTileEventListenerModuleJNI.RasterTileEventListener_change_ownership(this, swigCPtr, true);
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    RasterTileEventListenerModuleJNI.RasterTileEventListener_change_ownership(this, swigCPtr, false);
  }
  
  public String swigGetClassName() {
    return RasterTileEventListenerModuleJNI.RasterTileEventListener_swigGetClassName(swigCPtr, this);
  }
  
  public Object swigGetDirectorObject() {
    return RasterTileEventListenerModuleJNI.RasterTileEventListener_swigGetDirectorObject(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return RasterTileEventListenerModuleJNI.RasterTileEventListener_swigGetRawPtr(swigCPtr, this);
  }
}
