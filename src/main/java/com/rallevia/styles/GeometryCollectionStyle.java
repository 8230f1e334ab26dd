package com.rallevia.styles;

import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

/**
 * A style for geometry collections.<br>
 * <p>
 */
@DontObfuscate
public class GeometryCollectionStyle extends Style {
  /**
   * Holds the same address the base class received in the constructor, so this subclass can call
   * its own native methods.
   */
  private transient long swigCPtr;

  public GeometryCollectionStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GeometryCollectionStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * The subclass frees the native object first and clears the shared ownership flag. The flag
   * therefore no longer marks the object as owned when super.delete runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GeometryCollectionStyleModuleJNI.delete_GeometryCollectionStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
  * Constructs boxed version of style directly from low-level style.<br>
  * <p>
  *
  * @param cPtr The pointer to the internal style.
  * @param cMemoryOwn True if the boxed object owns the internal style.
  * @return Boxed object.
  */
  public static GeometryCollectionStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
  	// A 0 address becomes null.
  	if (cPtr == 0) {
  		return null;
  	}
  	GeometryCollectionStyle ret = null;
  	// If the native object already has a director object, that Java instance is returned as it is
  	// and cMemoryOwn is not applied.
  	Object obj = GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_swigGetDirectorObject(cPtr, null);
  	if (obj != null) {
  		ret = (GeometryCollectionStyle)obj;
  	} else {
  	   // Otherwise the native class name selects a wrapper class in com.rallevia.styles through its
  	   // (long, boolean) constructor. This way a subclass object gets its subclass wrapper.
  	   String name = GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_swigGetClassName(cPtr, null);
       try {
	       Class<?> clazz = Class.forName("com.rallevia.styles." + name);
	       Class<?>[] paramTypes = { long.class, boolean.class };  
	       Object[] params = {cPtr, cMemoryOwn};  
	       ret = (GeometryCollectionStyle)clazz.getDeclaredConstructor(paramTypes).newInstance(params);
	   } catch(Exception ex) {
	       // Any failure, including a named class that is not a GeometryCollectionStyle, is only
	       // logged, and null is returned for a non-zero address.
	       Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + ex.getMessage());
	   }
  	}
  	return ret;
  }

  public String swigGetClassName() {
    return GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_swigGetRawPtr(swigCPtr, this);
  }

  /**
  * Gets the line style used for lines in the geometry collection.<br>
  * <p>
  *
  * @return The line style used for lines in the geometry collection.
  */
  public LineStyle getLineStyle() {
    long cPtr = GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_getLineStyle(swigCPtr, this);
    // true: the returned wrapper owns its reference. A 0 address becomes null.
    return (cPtr == 0) ? null : LineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Gets the point style used for points in the geometry collection.<br>
  * <p>
  *
  * @return The point style used for points in the geometry collection.
  */
  public PointStyle getPointStyle() {
    long cPtr = GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_getPointStyle(swigCPtr, this);
    return (cPtr == 0) ? null : PointStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  /**
  * Gets the polygon style used for polygons in the geometry collection.<br>
  * <p>
  *
  * @return The polygon style used for polygons in the geometry collection.
  */
  public PolygonStyle getPolygonStyle() {
    long cPtr = GeometryCollectionStyleModuleJNI.GeometryCollectionStyle_getPolygonStyle(swigCPtr, this);
    return (cPtr == 0) ? null : PolygonStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

}
