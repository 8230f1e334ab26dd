/*
 * Declares the native entry points behind LogEventListener, plus the static callbacks native code
 * uses to reach Java listeners. Most native methods take the raw address together with the Java
 * wrapper it belongs to. Native code calls each SwigDirector_ method with the Java object, and the
 * method forwards to that object's virtual onXEvent method. A Java subclass override therefore
 * handles the event, and its boolean result goes back to native code. The static initializer runs
 * swig_module_init once, when the class is initialized.
 */
package com.rallevia.utils;

@DontObfuscate
public class LogEventListenerModuleJNI {
  public final static native long new_LogEventListener();
  public final static native void delete_LogEventListener(long jarg1);
  /**
   * Ties the native object at cptr to obj so native callbacks can find it. LogEventListener passes
   * its own ownership flag and true as the last argument.
   */
  public final static native void LogEventListener_director_connect(LogEventListener obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * True is passed by swigTakeOwnership and false by swigReleaseOwnership.
   */
  public final static native void LogEventListener_change_ownership(LogEventListener obj, long cptr, boolean take_or_release);
  public final static native boolean LogEventListener_onDebugEvent(long jarg1, LogEventListener jarg1_, String jarg2);
  /**
   * LogEventListener calls the SwigExplicit variants only for subclass instances; see
   * LogEventListener.onDebugEvent.
   */
  public final static native boolean LogEventListener_onDebugEventSwigExplicitLogEventListener(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onErrorEvent(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onErrorEventSwigExplicitLogEventListener(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onFatalEvent(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onFatalEventSwigExplicitLogEventListener(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onInfoEvent(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onInfoEventSwigExplicitLogEventListener(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onWarnEvent(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native boolean LogEventListener_onWarnEventSwigExplicitLogEventListener(long jarg1, LogEventListener jarg1_, String jarg2);
  public final static native String LogEventListener_swigGetClassName(long jarg1, LogEventListener jarg1_);
  public final static native Object LogEventListener_swigGetDirectorObject(long jarg1, LogEventListener jarg1_);
  public final static native long LogEventListener_swigGetRawPtr(long jarg1, LogEventListener jarg1_);

  /**
   * Going through self.onDebugEvent lets a subclass override run. For a plain LogEventListener
   * that method goes straight to the ordinary native call.
   */
  public static boolean SwigDirector_LogEventListener_onDebugEvent(LogEventListener self, String message) {
    return (self.onDebugEvent(message));
  }

  public static boolean SwigDirector_LogEventListener_onErrorEvent(LogEventListener self, String message) {
    return (self.onErrorEvent(message));
  }

  public static boolean SwigDirector_LogEventListener_onFatalEvent(LogEventListener self, String message) {
    return (self.onFatalEvent(message));
  }

  public static boolean SwigDirector_LogEventListener_onInfoEvent(LogEventListener self, String message) {
    return (self.onInfoEvent(message));
  }

  public static boolean SwigDirector_LogEventListener_onWarnEvent(LogEventListener self, String message) {
    return (self.onWarnEvent(message));
  }

  private final static native void swig_module_init();
  static {
    // Runs during class initialization, which the JVM completes before any static method of this
    // class executes.
    swig_module_init();
  }
}
