/*
 * Wraps a native point vector element by holding its raw handle and forwarding geometry, position
 * and style access to static methods in PointModuleJNI. The public constructors build an owned
 * native point from a PointGeometry or a single MapPos, each with a PointStyle. The (long,
 * boolean) constructor and swigCreatePolymorphicInstance wrap existing handles. Getters return new
 * wrappers that own the native result, and delete releases the point at most once before
 * continuing into VectorElement.delete.
 */
package com.rallevia.vectorelements;

import java.lang.reflect.Constructor;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.PointGeometry;
import com.rallevia.styles.PointStyle;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class Point extends VectorElement {
  /**
   * Private handle for this level; 0 stands for a null or already deleted point.
   */
  private transient long swigCPtr;

  public PointGeometry getGeometry() {
    long cPtr = PointModuleJNI.Point_getGeometry(swigCPtr, this);
    // A 0 handle means no geometry and gives null; otherwise the matching PointGeometry subclass
    // is built with ownership set.
    return (cPtr == 0) ? null : PointGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }


  public Point(PointGeometry geometry, PointStyle style) {
    // A null geometry or style turns into handle 0 through getCPtr before the native constructor
    // runs.
    this(PointModuleJNI.new_Point__SWIG_0(PointGeometry.getCPtr(geometry), geometry, PointStyle.getCPtr(style), style), true);
  }

  public Point(MapPos pos, PointStyle style) {
    this(PointModuleJNI.new_Point__SWIG_1(MapPos.getCPtr(pos), pos, PointStyle.getCPtr(style), style), true);
  }

  public Point(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static Point swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // Null is passed because no wrapper exists yet; an existing director object tied to this
    // native point is reused.
    Object director = PointModuleJNI.Point_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (Point)director;
    }
    String swigClassName = PointModuleJNI.Point_swigGetClassName(cPtr, null);
    Class<?> swigClass = null;
    Point instance = null;
    try {
      // A native class name "Point" resolves to com.rallevia.vectorelements.Point, and its
      // declared (long, boolean) constructor is invoked.
      swigClass = Class.forName("com.rallevia.vectorelements."+swigClassName);
      Class<?>[] swigMethodParameterTypes = new Class<?>[2];
      Object[] swigMethodParameters = new Object[2];
      swigMethodParameterTypes[0] = long.class;
      swigMethodParameterTypes[1] = boolean.class;
      swigMethodParameters[0] = Long.valueOf(cPtr);
      swigMethodParameters[1] = Boolean.valueOf(cMemoryOwn);
      Constructor<?> swigConstructor = swigClass.getDeclaredConstructor(swigMethodParameterTypes);
      instance = (Point)swigConstructor.newInstance(swigMethodParameters);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: "+swigClassName+" error: "+e.getMessage());
    }
    return instance;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The inherited flag is cleared before freeing, so a repeated delete, finalize after an
      // explicit delete, or VectorElement.delete does not free the point twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PointModuleJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  public void finalize() {
    delete();
  }

  public MapPos getPos() {
    // Unlike getStyle there is no 0 check; the result is always wrapped in a new MapPos with
    // ownership set.
    return new MapPos(PointModuleJNI.Point_getPos(swigCPtr, this), true);
  }

  public PointStyle getStyle() {
    long cPtr = PointModuleJNI.Point_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : PointStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setGeometry(PointGeometry geometry) {
    PointModuleJNI.Point_setGeometry(swigCPtr, this, PointGeometry.getCPtr(geometry), geometry);
  }

  public void setPos(MapPos pos) {
    // A null position is sent as handle 0 through getCPtr.
    PointModuleJNI.Point_setPos(swigCPtr, this, MapPos.getCPtr(pos), pos);
  }

  public void setStyle(PointStyle style) {
    PointModuleJNI.Point_setStyle(swigCPtr, this, PointStyle.getCPtr(style), style);
  }

  public String swigGetClassName() {
    return PointModuleJNI.Point_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PointModuleJNI.Point_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PointModuleJNI.Point_swigGetRawPtr(swigCPtr, this);
  }

}
