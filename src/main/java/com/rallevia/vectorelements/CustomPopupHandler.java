/*
 * Java side of a native popup handler that native code calls back into to draw a popup bitmap and
 * to react to popup clicks. Subclassing it and overriding onDrawPopup or onPopupClicked lets Java
 * supply that behaviour. The no-argument constructor creates the native object and connects it to
 * this instance. The ownership and disconnect methods later adjust that two-way link, and delete()
 * frees the native object only while this wrapper owns it.
 */
package com.rallevia.vectorelements;

import com.rallevia.graphics.Bitmap;
import com.rallevia.ui.PopupClickInfo;
import com.rallevia.ui.PopupDrawInfo;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class CustomPopupHandler {
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object; delete(), the ownership methods and
   * disconnection change it.
   */
  protected transient boolean swigCMemOwn;
  
  public CustomPopupHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CustomPopupHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
    * Future-proof way (i.e. will enable polymorphic behaviour of objects) _and_ ownership aware way
    * to instantiate a Java object around pre-existing native object, keeping the same ownership
    * semantics as the caller (native code).
    */
  public static CustomPopupHandler swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // A handler created from Java already carries its Java instance, so the subclass with its
    // overrides is returned instead of a plain wrapper.
    Object director = CustomPopupHandlerModuleJNI.CustomPopupHandler_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (CustomPopupHandler)director;
    }
    String name = CustomPopupHandlerModuleJNI.CustomPopupHandler_swigGetClassName(cPtr, null);
    CustomPopupHandler result = null;
    try {
      java.lang.Class<?> stubClass = java.lang.Class.forName("com.rallevia.vectorelements." + name);
      java.lang.Class<?>[] paramTypes = { long.class, boolean.class };
      java.lang.reflect.Constructor<?> ctor = stubClass.getDeclaredConstructor(paramTypes);
      java.lang.Object[] params = { cPtr, cMemoryOwn };
      result = (CustomPopupHandler)ctor.newInstance(params);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return result;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CustomPopupHandlerModuleJNI.delete_CustomPopupHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() { delete(); }
  public Bitmap onDrawPopup(PopupDrawInfo drawInfo) {
    // When this is exactly CustomPopupHandler the call dispatches normally. For a subclass, which
    // is how super.onDrawPopup is reached, the explicit base-class entry point runs the native
    // default instead of calling back into the Java override and looping.
    long cPtr = (getClass() == CustomPopupHandler.class) ? CustomPopupHandlerModuleJNI.CustomPopupHandler_onDrawPopup(swigCPtr, this, PopupDrawInfo.getCPtr(drawInfo), drawInfo) : CustomPopupHandlerModuleJNI.CustomPopupHandler_onDrawPopupSwigExplicitCustomPopupHandler(swigCPtr, this, PopupDrawInfo.getCPtr(drawInfo), drawInfo);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public boolean onPopupClicked(PopupClickInfo clickInfo) {
    return (getClass() == CustomPopupHandler.class) ? CustomPopupHandlerModuleJNI.CustomPopupHandler_onPopupClicked(swigCPtr, this, PopupClickInfo.getCPtr(clickInfo), clickInfo) : CustomPopupHandlerModuleJNI.CustomPopupHandler_onPopupClickedSwigExplicitCustomPopupHandler(swigCPtr, this, PopupClickInfo.getCPtr(clickInfo), clickInfo);
  }

  /**
   * SWIG Director notification to release ownership of the C++ object
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Keeps the native side's record of ownership in step with the Java flag.
    CustomPopupHandlerModuleJNI.CustomPopupHandler_change_ownership(this, swigCPtr, false);
  }

  /**
   * SWIG Director notification to take ownership of the C++ object
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CustomPopupHandlerModuleJNI.CustomPopupHandler_change_ownership(this, swigCPtr, true);
  }


  /**
   * SWIG Director method to disconnect C++/Java objects
   */
  public void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete() only forgets the pointer and does not free the
    // native object.
    this.swigCMemOwn = false;
    this.delete();
  }

  public String swigGetClassName() {
    return CustomPopupHandlerModuleJNI.CustomPopupHandler_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return CustomPopupHandlerModuleJNI.CustomPopupHandler_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return CustomPopupHandlerModuleJNI.CustomPopupHandler_swigGetRawPtr(swigCPtr, this);
  }

  public CustomPopupHandler() {
    this(CustomPopupHandlerModuleJNI.new_CustomPopupHandler(), true);
    // This must run after this(...) has stored the pointer. It links the native object to this
    // Java instance through a weak global reference, so native virtual calls reach the Java
    // overrides.
    CustomPopupHandlerModuleJNI.CustomPopupHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
