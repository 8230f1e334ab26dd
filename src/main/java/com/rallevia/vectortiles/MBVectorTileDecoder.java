/*
 * Java wrapper for a native tile decoder driven by one style, created from either a compiled style
 * set or a CartoCSS style set. Both style kinds can later be read back or replaced, and named
 * style parameters can be listed, read and set as strings. Like CartoVectorTileDecoder, the class
 * extends VectorTileDecoder and keeps a private copy of the native address for its own calls
 * through MBVectorTileDecoderModuleJNI. In delete it relies on the inherited ownership flag. The
 * static factory resolves a raw address to an already bound Java object, or else to a wrapper
 * built by reflection from the vectortiles package, and returns null on failure.
 */
package com.rallevia.vectortiles;

import java.lang.reflect.Constructor;

import com.rallevia.core.BinaryData;
import com.rallevia.core.StringVector;
import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.CompiledStyleSet;
import com.rallevia.utils.DontObfuscate;
import com.rallevia.utils.Log;

@DontObfuscate
public class MBVectorTileDecoder extends VectorTileDecoder {
  /**
   * Creates polymorphic instance of the class, based on passed object implementing native interface.
   * 
   * @param cPtr Native pointer to the object
   * @param cMemoryOwn True, if ownership belongs to Java. False otherwise.
   * @return Polymorphic instance based on passed class
   */
  public static MBVectorTileDecoder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    MBVectorTileDecoder instance = null;
    // A zero address returns null before any native call is made.
    if (cPtr == 0) {
      return null;
    }

    // check if we have director object
    Object directorInstance = MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_swigGetDirectorObject(cPtr, null);
    if (directorInstance != null) {
      return (MBVectorTileDecoder)directorInstance;
    }

    // The native class name must match the simple name of a wrapper in com.rallevia.vectortiles,
    // or Class.forName throws into the catch below.
    String className = MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_swigGetClassName(cPtr, null);
    try {
      // use Java wrapper to construct the object
      Class<?> wrapperClass = Class.forName("com.rallevia.vectortiles." + className);
      Constructor<?> constructor = wrapperClass.getDeclaredConstructor(long.class, boolean.class);
      // A resolved class that is not an MBVectorTileDecoder makes this cast throw, and the same
      // handler catches it.
      instance = (MBVectorTileDecoder)constructor.newInstance(cPtr, cMemoryOwn);
    } catch (Exception e) {
      // Errors are logged with the class name read above. instance stays null, and the method
      // returns it.
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }

    return instance;
  }

  public static long getCPtr(MBVectorTileDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Private copy of the address that every method in this class reads, set from the same value
   * passed to the superclass constructor.
   */
  private transient long swigCPtr;

  public MBVectorTileDecoder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    // super stores the address and ownership first, and this line then sets the subclass copy.
    swigCPtr = cPtr;
  }

  public MBVectorTileDecoder(CompiledStyleSet style) {
    // Overloaded on the style type, so a bare null argument does not compile because both
    // constructors match. A typed null compiles and passes address 0.
    this(MBVectorTileDecoderModuleJNI.new_MBVectorTileDecoder__SWIG_0(CompiledStyleSet.getCPtr(style), style), true);
  }

  public MBVectorTileDecoder(CartoCSSStyleSet style) {
    // Calls a different native constructor from the compiled-style overload. The new native
    // decoder is owned by this wrapper.
    this(MBVectorTileDecoderModuleJNI.new_MBVectorTileDecoder__SWIG_1(CartoCSSStyleSet.getCPtr(style), style), true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MBVectorTileDecoderModuleJNI.delete_MBVectorTileDecoder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public void addFallbackFont(com.rallevia.core.BinaryData fontData) {
    MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_addFallbackFont(swigCPtr, this, BinaryData.getCPtr(fontData), fontData);
  }

  public CartoCSSStyleSet getCartoCSSStyleSet() {
    long cPtr = MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_getCartoCSSStyleSet(swigCPtr, this);
    // A zero address gives null. Otherwise the returned CartoCSS style set wrapper owns its native
    // object.
    return (cPtr == 0) ? null : new CartoCSSStyleSet(cPtr, true);
  }

  public CompiledStyleSet getCompiledStyleSet() {
    long cPtr = MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_getCompiledStyleSet(swigCPtr, this);
    // Same zero check as above, here for the compiled style set.
    return (cPtr == 0) ? null : new CompiledStyleSet(cPtr, true);
  }

  @Override
  public int getMaxZoom() {
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_getMaxZoom(swigCPtr, this);
  }

  @Override
  public int getMinZoom() {
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_getMinZoom(swigCPtr, this);
  }

  public String getStyleParameter(String prop) {
    // The value comes back from native code as a String, with no wrapper object involved.
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_getStyleParameter(swigCPtr, this, prop);
  }

  public StringVector getStyleParameters() {
    // Wraps the returned native list in a new StringVector that owns it.
    return new StringVector(MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_getStyleParameters(swigCPtr, this), true);
  }

  public boolean isFeatureIdOverride() {
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_isFeatureIdOverride(swigCPtr, this);
  }

  public void setCartoCSSStyleSet(CartoCSSStyleSet tileStyle) {
    // The style set is sent as its address (0 for null) plus the object.
    MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_setCartoCSSStyleSet(swigCPtr, this, CartoCSSStyleSet.getCPtr(tileStyle), tileStyle);
  }

  public void setCompiledStyleSet(CompiledStyleSet tileStyle) {
    MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_setCompiledStyleSet(swigCPtr, this, CompiledStyleSet.getCPtr(tileStyle), tileStyle);
  }

  public void setFeatureIdOverride(boolean override) {
    MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_setFeatureIdOverride(swigCPtr, this, override);
  }

  public boolean setStyleParameter(String prop, String value) {
    // Returns the native boolean result unchanged: this wrapper neither checks prop or value nor
    // throws when the result is false.
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_setStyleParameter(swigCPtr, this, prop, value);
  }

  @Override
  public String swigGetClassName() {
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return MBVectorTileDecoderModuleJNI.MBVectorTileDecoder_swigGetRawPtr(swigCPtr, this);
  }

}
