/*
 * Wraps a native vector element in a Java object that holds the element's native address and an
 * ownership flag. Every query and setter forwards that address, plus the wrapper itself, to the
 * static natives in VectorElementModuleJNI. swigCreatePolymorphicInstance turns a raw address
 * coming back from native code into the most specific Java wrapper: it prefers a Java object
 * already bound to that address, and otherwise builds one by reflection from the native class
 * name. Identity comes from the native raw pointer, so equals and hashCode agree across separate
 * wrappers of one native element. delete frees the native object at most once, and finalize also
 * calls it.
 */
package com.rallevia.vectorelements;

import java.lang.reflect.Constructor;

import com.rallevia.core.MapBounds;
import com.rallevia.core.StringVariantMap;
import com.rallevia.core.Variant;
import com.rallevia.geometry.Geometry;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class VectorElement {
  /**
   * Creates polymorphic instance of the class, based on passed object implementing native interface.
   * 
   * @param cPtr Native pointer to the object
   * @param cMemoryOwn True, if ownership belongs to Java. False otherwise.
   * @return Polymorphic instance based on passed class
   */
  public static VectorElement swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    VectorElement instance = null;
    // A zero address maps to null without any native call.
    if (cPtr == 0) {
      return null;
    }

    // check if we have director object
    Object directorInstance = VectorElementModuleJNI.VectorElement_swigGetDirectorObject(cPtr, null);
    if (directorInstance != null) {
      return (VectorElement)directorInstance;
    }

    // The native side reports its own class name. This name must match the simple name of a
    // wrapper class in this package, or the lookup below fails.
    String className = VectorElementModuleJNI.VectorElement_swigGetClassName(cPtr, null);
    try {
      // use Java wrapper to construct the object
      Class<?> wrapperClass = Class.forName("com.rallevia.vectorelements." + className);
      // Each wrapper class must declare a (long, boolean) constructor. If it does not, this lookup
      // throws and control reaches the catch below.
      Constructor<?> constructor = wrapperClass.getDeclaredConstructor(long.class, boolean.class);
      // If the class exists but is not a VectorElement, this cast throws a ClassCastException,
      // which the same handler catches.
      instance = (VectorElement)constructor.newInstance(cPtr, cMemoryOwn);
    } catch (Exception e) {
      // Any reflection or cast failure is logged, and the method then returns null instead of
      // throwing. Callers must therefore expect null even for a nonzero address.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }

    return instance;
  }

  /**
   * Returns the address to hand to natives, with 0 standing for a null wrapper. It reads the field
   * directly, so it also gives 0 after delete.
   */
  public static long getCPtr(VectorElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * True while this wrapper is responsible for freeing the native object. It is cleared before the
   * native free, so a second delete cannot free the object again.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped element, or 0 once deleted. Forwarding methods pass it
   * unchanged, so a call made after delete sends 0 to the native side.
   */
  private transient long swigCPtr;

  public VectorElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Synchronized so that an explicit delete and the finalizer cannot both pass the checks and free
   * the same native object. A non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorElementModuleJNI.delete_VectorElement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean containsMetaDataKey(String key) {
    return VectorElementModuleJNI.VectorElement_containsMetaDataKey(swigCPtr, this, key);
  }

  @Override
  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    if (obj instanceof VectorElement)
      equal = (((VectorElement)obj).swigGetRawPtr() == this.swigGetRawPtr());
    return equal;
  }

  @Override
  public void finalize() {
    // Because delete zeroes the address, this is a no-op after an explicit delete.
    delete();
  }

  public MapBounds getBounds() {
    // The bounds wrapper is created with ownership set to true, so it is responsible for freeing
    // the returned native object.
    return new MapBounds(VectorElementModuleJNI.VectorElement_getBounds(swigCPtr, this), true);
  }

  public Geometry getGeometry() {
    long cPtr = VectorElementModuleJNI.VectorElement_getGeometry(swigCPtr, this);
    // An address of 0 means there is no geometry, and the method returns null. Otherwise the
    // geometry's own polymorphic factory builds the most specific geometry wrapper, which owns its
    // native object.
    return (cPtr == 0) ? null : Geometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public long getId() {
    return VectorElementModuleJNI.VectorElement_getId(swigCPtr, this);
  }

  public StringVariantMap getMetaData() {
    return new StringVariantMap(VectorElementModuleJNI.VectorElement_getMetaData(swigCPtr, this), true);
  }

  public Variant getMetaDataElement(String key) {
    return new Variant(VectorElementModuleJNI.VectorElement_getMetaDataElement(swigCPtr, this, key), true);
  }

  @Override
  public int hashCode() {
    // Keeps the low 32 bits of the 64-bit raw pointer. Equal raw pointers therefore give equal
    // hashes, which keeps hashCode consistent with equals.
    return (int)swigGetRawPtr();
  }

  public boolean isVisible() {
    return VectorElementModuleJNI.VectorElement_isVisible(swigCPtr, this);
  }

  public void notifyElementChanged() {
    VectorElementModuleJNI.VectorElement_notifyElementChanged(swigCPtr, this);
  }

  public void setId(long id) {
    VectorElementModuleJNI.VectorElement_setId(swigCPtr, this, id);
  }

  public void setMetaData(StringVariantMap metaData) {
    // Sends both the map's native address (0 for null) and the map object itself.
    VectorElementModuleJNI.VectorElement_setMetaData(swigCPtr, this, StringVariantMap.getCPtr(metaData), metaData);
  }

  public void setMetaDataElement(String key, Variant element) {
    VectorElementModuleJNI.VectorElement_setMetaDataElement(swigCPtr, this, key, Variant.getCPtr(element), element);
  }

  public void setVisible(boolean visible) {
    VectorElementModuleJNI.VectorElement_setVisible(swigCPtr, this, visible);
  }

  public String swigGetClassName() {
    return VectorElementModuleJNI.VectorElement_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return VectorElementModuleJNI.VectorElement_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return VectorElementModuleJNI.VectorElement_swigGetRawPtr(swigCPtr, this);
  }

}
