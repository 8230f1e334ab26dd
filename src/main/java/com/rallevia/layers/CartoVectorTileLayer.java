package com.rallevia.layers;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.utils.AssetPackage;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;
import com.rallevia.vectortiles.VectorTileDecoder;

@DontObfuscate
public class CartoVectorTileLayer extends VectorTileLayer {
  /**
   * Separate copy of the native pointer used by this class's own native calls. delete resets it to
   * 0, and later calls then pass 0 to native.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native object. Both this class and the superclass record cPtr, and
   * cMemoryOwn decides whether delete frees it.
   */
  public CartoVectorTileLayer(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  /**
   * Constructs VectorTileDecoder that produces the given base map style.
   * @param style Base map style for the generated vector tile layer.
   * @return The VectorTileDecoder implementation used for decoding Carto vector tiles.
   */
  public static VectorTileDecoder createTileDecoder(CartoBaseMapStyle style) {
    // A null style throws NullPointerException here, before any native call. Only the enum's
    // integer value crosses to native.
    long cPtr = CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_createTileDecoder__SWIG_0(style.swigValue());
    // A 0 result becomes null. Otherwise the new wrapper owns the decoder (true) and frees it on
    // delete.
    return (cPtr == 0) ? null : VectorTileDecoder.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Constructs a layer using the given data source, rendering a selected base map style. 
   * The base map style determine the feel of the map (color scheme), see {@link com.rallevia.layers.CartoBaseMapStyle option}.
   * @param dataSource The data source of the layer.
   * @param style Base map style for the generated vector tile layer.
   */
  public CartoVectorTileLayer(TileDataSource dataSource, CartoBaseMapStyle style) {
    // The Java dataSource is passed together with its pointer. The new layer owns its native
    // object (true).
    this(CartoVectorTileLayerModuleJNI.new_CartoVectorTileLayer__SWIG_0(TileDataSource.getCPtr(dataSource), dataSource, style.swigValue()), true);
  }

  /**
   * Constructs VectorTileDecoder that produces the given asset package.
   * @param assetPackage Assets for the generated vector tile layer.
   * @return The VectorTileDecoder implementation used for decoding Carto vector tiles.
   */
  public static VectorTileDecoder createTileDecoder(AssetPackage assetPackage) {
    // Same ownership rule as the style overload: 0 gives null, and any other pointer is owned by
    // the returned wrapper.
    long cPtr = CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_createTileDecoder__SWIG_1(AssetPackage.getCPtr(assetPackage), assetPackage);
    return (cPtr == 0) ? null : VectorTileDecoder.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Constructs a layer using the given data source and asset package. 
   * Base map assets are contained in an {@link com.rallevia.utils.AssetPackage asset package}.
   * @param dataSource The data source of the layer.
   * @param assetPackage Assets for the generated vector tile layer.
   */
  public CartoVectorTileLayer(TileDataSource dataSource, AssetPackage assetPackage) {
    this(CartoVectorTileLayerModuleJNI.new_CartoVectorTileLayer__SWIG_1(TileDataSource.getCPtr(dataSource), dataSource, AssetPackage.getCPtr(assetPackage), assetPackage), true);
  }

  /**
   * Constructs VectorTileDecoder that produces the given asset package with specified language.
   * @param assetPackage Assets for the generated vector tile layer.
   * @param language Language code that should be preferred for labels.
   * @return The VectorTileDecoder implementation used for decoding Carto vector tiles.
   */
  public static VectorTileDecoder createTileDecoder(AssetPackage assetPackage, String language) {
    // The language string is passed to native unchanged.
    long cPtr = CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_createTileDecoder__SWIG_2(AssetPackage.getCPtr(assetPackage), assetPackage, language);
    return (cPtr == 0) ? null : VectorTileDecoder.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
   * Constructs a layer using the given data source and asset package.
   * Base map assets are contained in an {@link com.rallevia.utils.AssetPackage asset package}.
   * @param dataSource The data source of the layer.
   * @param assetPackage Assets for the generated vector tile layer.
   * @param language Language code that should be preferred for labels.
   */
  public CartoVectorTileLayer(TileDataSource dataSource, AssetPackage assetPackage, String language) {
    this(CartoVectorTileLayerModuleJNI.new_CartoVectorTileLayer__SWIG_2(TileDataSource.getCPtr(dataSource), dataSource, AssetPackage.getCPtr(assetPackage), assetPackage, language), true);
  }

  /**
   * Null maps to 0, so native calls receive a null pointer instead of Java throwing.
   */
  public static long getCPtr(CartoVectorTileLayer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the director object of the native instance if it has one, otherwise creates
   * an instance of the wrapper class named by the native instance.
   */
  public static CartoVectorTileLayer swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    CartoVectorTileLayer result = null;

    if (cPtr == 0) {
      return null;
    }

    // If native reports a Java object attached to this pointer, that object is returned as is and
    // cMemoryOwn is ignored.
    Object instance = CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_swigGetDirectorObject(cPtr, null);
    if (instance != null) {
      result = (CartoVectorTileLayer) instance;
    } else {
      // Otherwise the wrapper class is looked up by the native class name in this package. For
      // example, "CartoVectorTileLayer" resolves to com.rallevia.layers.CartoVectorTileLayer, which
      // needs a (long, boolean) constructor.
      String swigClassName = CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_swigGetClassName(cPtr, null);
      String swigDerivedClassName = "com.rallevia.layers." + swigClassName;

      try {
        Class cls = Class.forName(swigDerivedClassName);
        java.lang.reflect.Constructor constructor = cls.getDeclaredConstructor(new Class[] { long.class, boolean.class });
        // Any failure, including a missing class, a missing constructor or a failed cast, is
        // caught and logged, and null is returned.
        result = (CartoVectorTileLayer) constructor.newInstance(new Object[] { cPtr, cMemoryOwn });
      } catch (Exception ex) {
        // log any exceptions but don't throw - return null
        Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + ex.getMessage());
      }
    }

    return result;
  }

  @Override
  public void finalize() {
    // Frees the native object at collection time if the wrapper still owns it.
    delete();
  }

  @Override
  public synchronized void delete() {
    // Repeated calls do no harm. Ownership is cleared before the native delete, so the object is
    // freed at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CartoVectorTileLayerModuleJNI.delete_CartoVectorTileLayer(swigCPtr);
      }

      swigCPtr = 0;
    }

    // Always reached, even when the pointer was already 0.
    super.delete();
  }

  /**
   * Gets the current 3D buildings render mode.
   * @return The current 3D buildings render mode.
   */
  public CartoBaseMapBuildingRenderMode getBuildingRenderMode() {
    // An integer from native that matches no constant makes swigToEnum throw
    // IllegalArgumentException.
    return CartoBaseMapBuildingRenderMode.swigToEnum(CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_getBuildingRenderMode(swigCPtr, this));
  }

  public String getFallbackLanguage() {
    return CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_getFallbackLanguage(swigCPtr, this);
  }

  public String getLanguage() {
    return CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_getLanguage(swigCPtr, this);
  }

  /**
   * Gets the current POI render mode.
   * @return The current POI render mode.
   */
  public CartoBaseMapPOIRenderMode getPOIRenderMode() {
    return CartoBaseMapPOIRenderMode.swigToEnum(CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_getPOIRenderMode(swigCPtr, this));
  }

  /**
   * Sets the 3d building render mode.
   * @param renderMode New render mode for 3d buildings.
   */
  public void setBuildingRenderMode(CartoBaseMapBuildingRenderMode renderMode) {
    // A null renderMode throws NullPointerException before the native call.
    CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_setBuildingRenderMode(swigCPtr, this, renderMode.swigValue());
  }

  public void setFallbackLanguage(String language) {
    CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_setFallbackLanguage(swigCPtr, this, language);
  }

  public void setLanguage(String language) {
    CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_setLanguage(swigCPtr, this, language);
  }

  /**
   * Sets the POI render mode.
   * @param renderMode New POI render mode.
   */
  public void setPOIRenderMode(CartoBaseMapPOIRenderMode renderMode) {
    CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_setPOIRenderMode(swigCPtr, this, renderMode.swigValue());
  }

  @Override
  public String swigGetClassName() {
    return CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return CartoVectorTileLayerModuleJNI.CartoVectorTileLayer_swigGetRawPtr(swigCPtr, this);
  }

}
