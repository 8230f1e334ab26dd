/*
 * Java wrapper for a tile layer that draws raster tiles from a `TileDataSource`. Each method
 * forwards its pointer to `RasterTileLayerModuleJNI`. The filter mode crosses the boundary as an
 * integer and is converted with `RasterTileFilterMode.swigValue()` and `swigToEnum`. Deletion
 * frees this level and then chains to `TileLayer.delete()`.
 */
package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class RasterTileLayer extends TileLayer {
  /**
   * Pointer copy used by this class; `delete` zeroes it.
   */
  private transient long swigCPtr;
  
  public RasterTileLayer(long cPtr, boolean cMemoryOwn)
  {
    // The base class receives the same pointer and ownership flag first.
    super(cPtr, cMemoryOwn);
    
    swigCPtr = cPtr;
  }
  
  /**
   * Creates an instance of a class using reflection.
   */
  public static RasterTileLayer swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    // Pointer 0 gives null.
    if (cPtr == 0) {
      return null;
    }
    // An existing bound Java layer is reused.
    Object o = RasterTileLayerModuleJNI.RasterTileLayer_swigGetDirectorObject(cPtr, null);
    if (o != null) {
      return (RasterTileLayer)o;
    }
    // Otherwise a class of the native-supplied name is built reflectively from this package.
    String className = RasterTileLayerModuleJNI.RasterTileLayer_swigGetClassName(cPtr, null);
    try
    {
      Class swigClass = Class.forName("com.rallevia.layers." + className);
      java.lang.reflect.Constructor constructor = swigClass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE });
      RasterTileLayer polyObject = (RasterTileLayer)constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      return polyObject;
    } catch (Exception e) {
      // Failure is logged and null is returned.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  public static long getCPtr(RasterTileLayer obj)
  {
    // A null layer yields 0.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // The ownership flag is inherited; clearing it first prevents a double free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        RasterTileLayerModuleJNI.delete_RasterTileLayer(swigCPtr);
      }
      swigCPtr = 0L;
    }
    // Chains so that the base levels also release their pointers.
    super.delete();
  }
  
  @Override
  public void finalize()
  {
    delete();
  }
  
  public RasterTileLayer(TileDataSource dataSource)
  {
    // The new native layer is built from the data source and is owned by this wrapper.
    this(RasterTileLayerModuleJNI.new_RasterTileLayer(TileDataSource.getCPtr(dataSource), dataSource), true);
  }
  
  public RasterTileEventListener getRasterTileEventListener()
  {
    long cPtr = RasterTileLayerModuleJNI.RasterTileLayer_getRasterTileEventListener(swigCPtr, this);
    // Returns null when no listener is set; otherwise it returns the bound listener or a new owned
    // wrapper.
    return cPtr == 0L ? null : RasterTileEventListener.swigCreatePolymorphicInstance(cPtr, true);
  }
  
  public long getTextureCacheCapacity()
  {
    return RasterTileLayerModuleJNI.RasterTileLayer_getTextureCacheCapacity(swigCPtr, this);
  }
  
  public float getTileBlendingSpeed()
  {
    return RasterTileLayerModuleJNI.RasterTileLayer_getTileBlendingSpeed(swigCPtr, this);
  }
  
  public RasterTileFilterMode getTileFilterMode()
  {
    // The native integer is mapped back to an enum. For example, 1 hits the direct index check and
    // gives `RASTER_TILE_FILTER_MODE_BILINEAR`; an unknown value throws
    // `IllegalArgumentException`.
    return RasterTileFilterMode.swigToEnum(RasterTileLayerModuleJNI.RasterTileLayer_getTileFilterMode(swigCPtr, this));
  }
  
  public void setRasterTileEventListener(RasterTileEventListener listener)
  {
    // A null listener is sent as pointer 0, which clears it.
    RasterTileLayerModuleJNI.RasterTileLayer_setRasterTileEventListener(swigCPtr, this, RasterTileEventListener.getCPtr(listener), listener);
  }
  
  public void setTextureCacheCapacity(long capacity)
  {
    RasterTileLayerModuleJNI.RasterTileLayer_setTextureCacheCapacity(swigCPtr, this, capacity);
  }
  
  public void setTileBlendingSpeed(float speed)
  {
    RasterTileLayerModuleJNI.RasterTileLayer_setTileBlendingSpeed(swigCPtr, this, speed);
  }
  
  public void setTileFilterMode(RasterTileFilterMode filter)
  {
    // Sends the enum's integer (`NEAREST`=0, `BILINEAR`=1, `BICUBIC`=2). A null `filter` throws
    // `NullPointerException` before the native call.
    RasterTileLayerModuleJNI.RasterTileLayer_setTileFilterMode(swigCPtr, this, filter.swigValue());
  }
  
  @Override
  public String swigGetClassName() {
    return RasterTileLayerModuleJNI.RasterTileLayer_swigGetClassName(swigCPtr, this);
  }
  
  @Override
  public Object swigGetDirectorObject() {
    return RasterTileLayerModuleJNI.RasterTileLayer_swigGetDirectorObject(swigCPtr, this);
  }
  
  @Override
  public long swigGetRawPtr() {
    return RasterTileLayerModuleJNI.RasterTileLayer_swigGetRawPtr(swigCPtr, this);
  }
}
