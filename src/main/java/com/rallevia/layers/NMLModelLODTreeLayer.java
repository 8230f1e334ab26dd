/*
 * Java layer wrapper that displays NML models from an `NMLModelLODTreeDataSource`. Every getter
 * and setter forwards the stored native pointer to the layer's JNI class. The native pointer is
 * tracked here as well as in the base `Layer`, and `delete` releases this level first and then
 * chains to `super.delete()`. Native objects returned by the getters are rewrapped through
 * `swigCreatePolymorphicInstance`, so a listener bound to a Java subclass comes back as that
 * instance.
 */
package com.rallevia.layers;

import com.rallevia.datasources.NMLModelLODTreeDataSource;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class NMLModelLODTreeLayer extends Layer {
  /**
   * This class's own copy of the native pointer. Its methods use it, and `delete` zeroes it.
   */
  private transient long swigCPtr;
  
  public NMLModelLODTreeLayer(long cPtr, boolean cMemoryOwn)
  {
    // The base class gets the same pointer and ownership flag before this copy is stored.
    super(cPtr, cMemoryOwn);
    
    swigCPtr = cPtr;
  }
  
  /**
   * Creates an instance of a class using reflection.
   */
  public static NMLModelLODTreeLayer swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    // A zero pointer gives null and no native lookup is made.
    if (cPtr == 0) {
      return null;
    }
    // A Java object already bound to this native layer is reused.
    Object o = NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_swigGetDirectorObject(cPtr, null);
    if (o != null) {
      return (NMLModelLODTreeLayer)o;
    }
    // The native class name is looked up in this package; the class needs a (long, boolean)
    // constructor.
    String className = NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_swigGetClassName(cPtr, null);
    try
    {
      Class swigClass = Class.forName("com.rallevia.layers." + className);
      java.lang.reflect.Constructor constructor = swigClass.getDeclaredConstructor(new Class[] { Long.TYPE, Boolean.TYPE });
      NMLModelLODTreeLayer polyObject = (NMLModelLODTreeLayer)constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      return polyObject;
    } catch (Exception e) {
      // On failure the error is logged and null is returned.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  public static long getCPtr(NMLModelLODTreeLayer obj)
  {
    // Returns 0 for null, so native calls that receive it see no layer.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // `swigCMemOwn` is inherited from `Layer`; clearing it here is also visible to
      // `super.delete()`.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NMLModelLODTreeLayerModuleJNI.delete_NMLModelLODTreeLayer(swigCPtr);
      }
      // Zeroing the pointer makes repeated `delete` calls skip the native free.
      swigCPtr = 0L;
    }
    // Always chained, so the base class can clear its own state as well.
    super.delete();
  }
  
  @Override
  public void finalize()
  {
    delete();
  }
  
  public NMLModelLODTreeLayer(NMLModelLODTreeDataSource dataSource)
  {
    // The data source goes to native code as both a pointer and an object. The resulting layer is
    // owned by this wrapper.
    this(NMLModelLODTreeLayerModuleJNI.new_NMLModelLODTreeLayer(NMLModelLODTreeDataSource.getCPtr(dataSource), dataSource), true);
  }
  
  public NMLModelLODTreeDataSource getDataSource()
  {
    long cPtr = NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_getDataSource(swigCPtr, this);
    // A zero pointer means no data source is set. Otherwise the result is wrapped with ownership
    // true.
    return cPtr == 0L ? null : NMLModelLODTreeDataSource.swigCreatePolymorphicInstance(cPtr, true);
  }
  
  public float getLODResolutionFactor()
  {
    return NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_getLODResolutionFactor(swigCPtr, this);
  }
  
  public long getMaxMemorySize()
  {
    return NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_getMaxMemorySize(swigCPtr, this);
  }
  
  public NMLModelLODTreeEventListener getNMLModelLODTreeEventListener()
  {
    long cPtr = NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_getNMLModelLODTreeEventListener(swigCPtr, this);
    // Returns null when no listener is set; otherwise it returns the bound Java listener or a new
    // wrapper.
    return cPtr == 0L ? null : NMLModelLODTreeEventListener.swigCreatePolymorphicInstance(cPtr, true);
  }
  
  @Override
  public boolean isUpdateInProgress()
  {
    return NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_isUpdateInProgress(swigCPtr, this);
  }
  
  public void setLODResolutionFactor(float factor)
  {
    // The factor is passed to native code as-is, with no range check on this side.
    NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_setLODResolutionFactor(swigCPtr, this, factor);
  }
  
  public void setMaxMemorySize(long maxMemSize)
  {
    // The size is a Java `long` and is forwarded unchanged.
    NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_setMaxMemorySize(swigCPtr, this, maxMemSize);
  }
  
  public void setNMLModelLODTreeEventListener(NMLModelLODTreeEventListener listener)
  {
    // Passing null clears the listener, because `getCPtr(null)` yields 0.
    NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_setNMLModelLODTreeEventListener(swigCPtr, this, NMLModelLODTreeEventListener.getCPtr(listener), listener);
  }
  
  @Override
  public String swigGetClassName() {
    return NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_swigGetClassName(swigCPtr, this);
  }
  
  @Override
  public Object swigGetDirectorObject() {
    return NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_swigGetDirectorObject(swigCPtr, this);
  }
  
  @Override
  public long swigGetRawPtr() {
    return NMLModelLODTreeLayerModuleJNI.NMLModelLODTreeLayer_swigGetRawPtr(swigCPtr, this);
  }
}
