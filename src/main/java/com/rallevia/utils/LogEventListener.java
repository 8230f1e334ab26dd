/*
 * Wraps a native log-listener object behind a Java handle, so that native code can deliver log
 * events to Java and Java subclasses can override how they are handled. The handle is a raw native
 * address plus an ownership flag. delete() frees the native object only while this wrapper owns
 * it, and then zeroes the address, so a second delete or a later finalize frees nothing. The
 * no-argument constructor creates the native object and connects it back to this Java instance,
 * which lets native code dispatch event callbacks into Java. Ownership can pass between the two
 * sides through swigReleaseOwnership and swigTakeOwnership.
 */
package com.rallevia.utils;

import java.lang.reflect.Constructor;

@DontObfuscate
public class LogEventListener  {
  /**
   * Native address of the wrapped object. Zero means there is no native object, either from the
   * start or after delete().
   */
  private transient long swigCPtr;
  /**
   * When true, delete() is responsible for freeing the native object.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without creating or connecting anything; cMemoryOwn decides
   * whether delete() will free it.
   */
  public LogEventListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The connect call has to come after this(...) because it reads swigCPtr, which is only set
   * there. Passing this lets native callbacks reach overrides in subclasses.
   */
  public LogEventListener() {
    this(LogEventListenerModuleJNI.new_LogEventListener(), true);
    LogEventListenerModuleJNI.LogEventListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Null maps to address 0, so native calls can receive a null listener as a zero address.
   */
  public static long getCPtr(LogEventListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Resolves a native address to a Java object. Zero gives null. An address already tied to a Java
   * object returns that same object. Otherwise a new wrapper is built through the (long, boolean)
   * constructor of the class that native code names.
   */
  public static LogEventListener swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    LogEventListener result = null;
    if (cPtr == 0) {
      return null;
    }
    Object director = LogEventListenerModuleJNI.LogEventListener_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (LogEventListener)director;
    }
    String className = LogEventListenerModuleJNI.LogEventListener_swigGetClassName(cPtr, null);
    try {
      // The class name comes from the native side and is looked up only in com.rallevia.utils. Any
      // failure is logged and null is returned.
      Class<?> clazz = Class.forName("com.rallevia.utils." + className);
      Constructor<?> ctor = clazz.getDeclaredConstructor(new Class[] { long.class, boolean.class });
      result = (LogEventListener)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) { 
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return result;
  }

  /**
   * Synchronized, so concurrent delete calls, or one racing finalize, free the native object at
   * most once. The flag is cleared before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LogEventListenerModuleJNI.delete_LogEventListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * A plain LogEventListener uses the ordinary native call. Any subclass uses the SwigExplicit
   * variant, which runs the native implementation directly instead of dispatching back into the
   * Java override and looping. The four other event methods follow the same rule.
   */
  public boolean onDebugEvent(String message) {
    return (getClass() == LogEventListener.class) ? LogEventListenerModuleJNI.LogEventListener_onDebugEvent(swigCPtr, this, message) : LogEventListenerModuleJNI.LogEventListener_onDebugEventSwigExplicitLogEventListener(swigCPtr, this, message);
  }

  public boolean onErrorEvent(String message) {
    return (getClass() == LogEventListener.class) ? LogEventListenerModuleJNI.LogEventListener_onErrorEvent(swigCPtr, this, message) : LogEventListenerModuleJNI.LogEventListener_onErrorEventSwigExplicitLogEventListener(swigCPtr, this, message);
  }

  public boolean onFatalEvent(String message) {
    return (getClass() == LogEventListener.class) ? LogEventListenerModuleJNI.LogEventListener_onFatalEvent(swigCPtr, this, message) : LogEventListenerModuleJNI.LogEventListener_onFatalEventSwigExplicitLogEventListener(swigCPtr, this, message);
  }

  public boolean onInfoEvent(String message) {
    return (getClass() == LogEventListener.class) ? LogEventListenerModuleJNI.LogEventListener_onInfoEvent(swigCPtr, this, message) : LogEventListenerModuleJNI.LogEventListener_onInfoEventSwigExplicitLogEventListener(swigCPtr, this, message);
  }

  public boolean onWarnEvent(String message) {
    return (getClass() == LogEventListener.class) ? LogEventListenerModuleJNI.LogEventListener_onWarnEvent(swigCPtr, this, message) : LogEventListenerModuleJNI.LogEventListener_onWarnEventSwigExplicitLogEventListener(swigCPtr, this, message);
  }

  /**
   * Ownership is dropped before delete(), so only the Java address is cleared and the native
   * object is left in place.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete() no longer frees the native object; change_ownership with false informs
   * the native side.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    LogEventListenerModuleJNI.LogEventListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    LogEventListenerModuleJNI.LogEventListener_change_ownership(this, swigCPtr, true);
  }

  public String swigGetClassName() {
    return LogEventListenerModuleJNI.LogEventListener_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return LogEventListenerModuleJNI.LogEventListener_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return LogEventListenerModuleJNI.LogEventListener_swigGetRawPtr(swigCPtr, this);
  }

}
