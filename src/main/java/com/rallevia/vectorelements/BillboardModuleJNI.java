/*
 * Declares the native entry points behind a Billboard wrapper: bounds, geometry, root geometry,
 * base billboard, position and rotation access, plus deletion and class-name, director and
 * raw-pointer queries. Each instance method takes the raw native pointer together with its Java
 * wrapper, and getters hand back a native pointer as a long for the caller to wrap.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.utils.DontObfuscate;

@DontObfuscate
public class BillboardModuleJNI {
  public final static native long Billboard_getBounds(long jarg1, Billboard jarg1_);
  public final static native long Billboard_getGeometry(long jarg1, Billboard jarg1_);
  public final static native long Billboard_getRootGeometry(long jarg1, Billboard jarg1_);
  public final static native long Billboard_getBaseBillboard(long jarg1, Billboard jarg1_);
  public final static native void Billboard_setBaseBillboard(long jarg1, Billboard jarg1_, long jarg2, Billboard jarg2_);
  public final static native void Billboard_setGeometry(long jarg1, Billboard jarg1_, long jarg2, Geometry jarg2_);
  public final static native void Billboard_setPos(long jarg1, Billboard jarg1_, long jarg2, MapPos jarg2_);
  public final static native void Billboard_setRotation(long jarg1, Billboard jarg1_, float jarg2);
  public final static native float Billboard_getRotation(long jarg1, Billboard jarg1_);
  public final static native long Billboard_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Takes only the pointer, with no wrapper; the wrapper classes here call their own delete
   * functions only from delete(), and only while they still own the native object.
   */
  public final static native void delete_Billboard(long jarg1);
  public final static native String Billboard_swigGetClassName(long jarg1, Billboard jarg1_);
  public final static native Object Billboard_swigGetDirectorObject(long jarg1, Billboard jarg1_);
  public final static native long Billboard_swigGetRawPtr(long jarg1, Billboard jarg1_);
}
