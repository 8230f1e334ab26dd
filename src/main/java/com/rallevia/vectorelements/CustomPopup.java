/*
 * Wraps a native popup whose drawing and click handling go to a CustomPopupHandler, and forwards
 * each call through CustomPopupModuleJNI using the stored native pointer. It can be anchored to a
 * billboard, a geometry or a map position, and each of those constructors allocates the native
 * object and owns it. Results that come back as native pointers are wrapped as new owning Java
 * objects. delete() releases this layer before the Popup base clears its own.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import com.rallevia.geometry.Geometry;
import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.PopupStyle;
import com.rallevia.ui.ClickInfo;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class CustomPopup extends com.rallevia.vectorelements.Popup {
  /**
   * Native pointer for this subclass level, set to 0 by delete(); each level of the hierarchy
   * keeps and clears its own copy.
   */
  private transient long swigCPtr;
  
  public CustomPopup(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CustomPopup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
    * Future-proof way (i.e. will enable polymorphic behaviour of objects) _and_ ownership aware way
    * to instantiate a Java object around pre-existing native object, keeping the same ownership
    * semantics as the caller (native code).
    */
  public static CustomPopup swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // If the native object is already bound to a Java object, that same instance is returned
    // instead of a new wrapper, so its identity and overrides are kept.
    Object director = CustomPopupModuleJNI.CustomPopup_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (CustomPopup)director;
    }
    // Otherwise the native class name picks the Java class: a name of "CustomPopup" loads
    // com.rallevia.vectorelements.CustomPopup and calls its (long, boolean) constructor with the
    // same pointer and ownership. Any failure, including a missing class or a failed cast, is
    // logged and gives null.
    String name = CustomPopupModuleJNI.CustomPopup_swigGetClassName(cPtr, null);
    CustomPopup result = null;
    try {
      java.lang.Class<?> stubClass = java.lang.Class.forName("com.rallevia.vectorelements." + name);
      java.lang.Class<?>[] paramTypes = { long.class, boolean.class };
      java.lang.reflect.Constructor<?> ctor = stubClass.getDeclaredConstructor(paramTypes);
      java.lang.Object[] params = { cPtr, cMemoryOwn };
      result = (CustomPopup)ctor.newInstance(params);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }

  public synchronized void delete() {
    // The ownership flag is cleared before the native delete and the pointer after it, so repeated
    // calls, explicit or from finalize, free the native object at most once. A wrapper that does
    // not own the object only forgets its pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CustomPopupModuleJNI.delete_CustomPopup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Bitmap drawBitmap(ScreenPos screenPos, float screenWidth, float screenHeight, float scale) {
    long cPtr = CustomPopupModuleJNI.CustomPopup_drawBitmap(swigCPtr, this, ScreenPos.getCPtr(screenPos), screenPos, screenWidth, screenHeight, scale);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public void finalize() { delete(); }
  public CustomPopupHandler getPopupHandler() {
    long cPtr = CustomPopupModuleJNI.CustomPopup_getPopupHandler(swigCPtr, this);
    // The handler goes through its polymorphic factory, so a Java subclass bound to the native
    // handler comes back as that same instance.
    return (cPtr == 0) ? null : CustomPopupHandler.swigCreatePolymorphicInstance(cPtr, true);
  }

  public boolean processClick(ClickInfo clickInfo, MapPos mapPos, ScreenPos screenPos) {
    return CustomPopupModuleJNI.CustomPopup_processClick(swigCPtr, this, ClickInfo.getCPtr(clickInfo), clickInfo, MapPos.getCPtr(mapPos), mapPos, ScreenPos.getCPtr(screenPos), screenPos);
  }

  public String swigGetClassName() {
    return CustomPopupModuleJNI.CustomPopup_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return CustomPopupModuleJNI.CustomPopup_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return CustomPopupModuleJNI.CustomPopup_swigGetRawPtr(swigCPtr, this);
  }

  public CustomPopup(Billboard base, PopupStyle style, CustomPopupHandler popupHandler) {
    this(CustomPopupModuleJNI.new_CustomPopup__SWIG_0(Billboard.getCPtr(base), base, PopupStyle.getCPtr(style), style, CustomPopupHandler.getCPtr(popupHandler), popupHandler), true);
  }

  public CustomPopup(Geometry geometry, PopupStyle style, CustomPopupHandler popupHandler) {
    this(CustomPopupModuleJNI.new_CustomPopup__SWIG_1(Geometry.getCPtr(geometry), geometry, PopupStyle.getCPtr(style), style, CustomPopupHandler.getCPtr(popupHandler), popupHandler), true);
  }

  public CustomPopup(MapPos pos, PopupStyle style, CustomPopupHandler popupHandler) {
    this(CustomPopupModuleJNI.new_CustomPopup__SWIG_2(MapPos.getCPtr(pos), pos, PopupStyle.getCPtr(style), style, CustomPopupHandler.getCPtr(popupHandler), popupHandler), true);
  }

}
