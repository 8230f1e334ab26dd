package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * A builder class for GeometryCollectionStyle.
 */
@DontObfuscate
public class GeometryCollectionStyleBuilder extends StyleBuilder {
  /**
   * Holds the same address the base class received, so this subclass can call its own native
   * methods.
   */
  private transient long swigCPtr;

  public GeometryCollectionStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GeometryCollectionStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * The native builder is freed and ownership cleared here, so the flag no longer marks it as
   * owned when super.delete runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GeometryCollectionStyleBuilderModuleJNI.delete_GeometryCollectionStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
  * Constructs boxed version of style builder directly from low-level style builder.<br>
  * <p>
  *
  * @param cPtr The pointer to the internal style builder.
  * @param cMemoryOwn True if the boxed object owns the internal style builder.
  * @return Boxed object.
  */
  public static GeometryCollectionStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
  	if (cPtr == 0) {
  		return null;
  	}
  	GeometryCollectionStyleBuilder ret = null;
  	// A director object is returned as it is, and cMemoryOwn is not applied to it.
  	Object obj = GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_swigGetDirectorObject(cPtr, null);
  	if (obj != null) {
  		ret = (GeometryCollectionStyleBuilder)obj;
  	} else {
  	   // The native class name picks the wrapper class in com.rallevia.styles, so a subclass builder
  	   // comes back as its subclass wrapper. That class needs a (long, boolean) constructor.
  	   String name = GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_swigGetClassName(cPtr, null);
       try {
	       Class<?> clazz = Class.forName("com.rallevia.styles." + name);
	       Class<?>[] paramTypes = { long.class, boolean.class };  
	       Object[] params = {cPtr, cMemoryOwn};  
	       ret = (GeometryCollectionStyleBuilder)clazz.getDeclaredConstructor(paramTypes).newInstance(params);
	   } catch(Exception ex) {
	       // Any failure, including a class that is not a GeometryCollectionStyleBuilder, is only
	       // logged, and null is returned for a non-zero address.
	       Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
	   }
  	}
  	return ret;
  }

  public String swigGetClassName() {
    return GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

  public GeometryCollectionStyleBuilder() {
    // true: this wrapper owns the new native builder.
    this(GeometryCollectionStyleBuilderModuleJNI.new_GeometryCollectionStyleBuilder(), true);
  }

  /**
  * Builds the style object represented by this builder.<br>
  * <p>
  *
  * @return The final style object built with this builder.
  */
  public GeometryCollectionStyle buildStyle() {
    // Each call yields a new wrapper that owns its reference, or null when the native side returns
    // 0.
    long cPtr = GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_buildStyle(swigCPtr, this);
    return (cPtr == 0) ? null : GeometryCollectionStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Gets the line style used for lines in the geometry collection.<br>
  * <p>
  *
  * @return The line style used for lines in the geometry collection.
  */
  public LineStyle getLineStyle() {
    // Each getter returns a new owning wrapper, or null for a 0 address.
    long cPtr = GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_getLineStyle(swigCPtr, this);
    return (cPtr == 0) ? null : LineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Gets the point style used for points in the geometry collection.<br>
  * <p>
  *
  * @return The point style used for points in the geometry collection.
  */
  public PointStyle getPointStyle() {
    long cPtr = GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_getPointStyle(swigCPtr, this);
    return (cPtr == 0) ? null : PointStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Gets the polygon style used for polygons in the geometry collection.<br>
  * <p>
  *
  * @return The polygon style used for polygons in the geometry collection.
  */
  public PolygonStyle getPolygonStyle() {
    long cPtr = GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_getPolygonStyle(swigCPtr, this);
    return (cPtr == 0) ? null : PolygonStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Sets the line style used for lines in the geometry collection.<br>
  * <p>
  *
  * @param lineStyle The line style used for lines in the geometry collection.
  */
  public void setLineStyle(LineStyle lineStyle) {
    // A null lineStyle is sent as address 0. The object itself is passed too, so it stays
    // reachable during the call.
    GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_setLineStyle(swigCPtr, this, LineStyle.getCPtr(lineStyle), lineStyle);
  }

  /**
  * Sets the point style used for points in the geometry collection.<br>
  * <p>
  *
  * @param pointStyle The point style used for points in the geometry collection.
  */
  public void setPointStyle(PointStyle pointStyle) {
    GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_setPointStyle(swigCPtr, this, PointStyle.getCPtr(pointStyle), pointStyle);
  }

  /**
  * Sets the polygon style used for polygons in the geometry collection.<br>
  * <p>
  *
  * @param polygonStyle The polygon style used for polygons in the geometry collection.
  */
  public void setPolygonStyle(PolygonStyle polygonStyle) {
    GeometryCollectionStyleBuilderModuleJNI.GeometryCollectionStyleBuilder_setPolygonStyle(swigCPtr, this, PolygonStyle.getCPtr(polygonStyle), polygonStyle);
  }

}
