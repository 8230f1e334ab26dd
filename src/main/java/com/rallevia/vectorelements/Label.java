/*
 * Wraps a native label, a Billboard with a LabelStyle that can be rendered to a bitmap at a given
 * scale, and forwards its calls through LabelModuleJNI using the stored pointer. Java instances
 * come only from the pointer constructor or from swigCreatePolymorphicInstance. That factory
 * reuses a bound Java object, or else builds a wrapper from the native class name. Results that
 * arrive as native pointers become owning Java objects.
 */
package com.rallevia.vectorelements;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.LabelStyle;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class Label extends com.rallevia.vectorelements.Billboard {
  private transient long swigCPtr;
  
  public Label(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Label obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
    * Future-proof way (i.e. will enable polymorphic behaviour of objects) _and_ ownership aware way
    * to instantiate a Java object around pre-existing native object, keeping the same ownership
    * semantics as the caller (native code).
    */
  public static Label swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director = LabelModuleJNI.Label_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (Label)director;
    }
    String name = LabelModuleJNI.Label_swigGetClassName(cPtr, null);
    Label result = null;
    try {
      java.lang.Class<?> stubClass = java.lang.Class.forName("com.rallevia.vectorelements." + name);
      java.lang.Class<?>[] paramTypes = { long.class, boolean.class };
      java.lang.reflect.Constructor<?> ctor = stubClass.getDeclaredConstructor(paramTypes);
      java.lang.Object[] params = { cPtr, cMemoryOwn };
      result = (Label)ctor.newInstance(params);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }

  public synchronized void delete() {
    // Frees the native label only when this wrapper owns it, and clears the flag first so that
    // finalize after an explicit delete does nothing. It then passes on to Billboard.delete(),
    // which clears the base pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LabelModuleJNI.delete_Label(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void finalize() { delete(); }
  public Bitmap drawBitmap(float scale) {
    // The scale goes to native code unchanged. A returned pointer of 0 becomes null, and any other
    // pointer becomes a Bitmap that owns it.
    long cPtr = LabelModuleJNI.Label_drawBitmap(swigCPtr, this, scale);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public LabelStyle getStyle() {
    long cPtr = LabelModuleJNI.Label_getStyle(swigCPtr, this);
    // LabelStyle's factory may return a subclass when the native style is more specific.
    return (cPtr == 0) ? null : LabelStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setStyle(LabelStyle style) {
    LabelModuleJNI.Label_setStyle(swigCPtr, this, LabelStyle.getCPtr(style), style);
  }

  public String swigGetClassName() {
    return LabelModuleJNI.Label_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return LabelModuleJNI.Label_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return LabelModuleJNI.Label_swigGetRawPtr(swigCPtr, this);
  }

}
