/*
 * Declares the native functions behind GeometryCollection: getting and setting the style and
 * geometry, construction from a multi-geometry and a style, deletion, and class-name, director and
 * raw-pointer lookups. Getters return native pointers that the wrapper turns into Java objects,
 * and it maps 0 to null.
 */
package com.rallevia.vectorelements;

import com.rallevia.geometry.MultiGeometry;
import com.rallevia.styles.GeometryCollectionStyle;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class GeometryCollectionModuleJNI {
  public final static native long GeometryCollection_getStyle(long jarg1, GeometryCollection jarg1_);
  public final static native long GeometryCollection_getGeometry(long jarg1, GeometryCollection jarg1_);
  public final static native void GeometryCollection_setStyle(long jarg1, GeometryCollection jarg1_, long jarg2, GeometryCollectionStyle jarg2_);
  public final static native void GeometryCollection_setGeometry(long jarg1, GeometryCollection jarg1_, long jarg2, MultiGeometry jarg2_);
  public final static native long new_GeometryCollection(long jarg1, MultiGeometry jarg1_, long jarg2, GeometryCollectionStyle jarg2_);
  /**
   * Called only from GeometryCollection.delete(), while the wrapper owns the native object.
   */
  public final static native void delete_GeometryCollection(long jarg1);
  public final static native long GeometryCollection_SWIGSmartPtrUpcast(long jarg1);
  public final static native String GeometryCollection_swigGetClassName(long jarg1, GeometryCollection jarg1_);
  public final static native Object GeometryCollection_swigGetDirectorObject(long jarg1, GeometryCollection jarg1_);
  public final static native long GeometryCollection_swigGetRawPtr(long jarg1, GeometryCollection jarg1_);
}
