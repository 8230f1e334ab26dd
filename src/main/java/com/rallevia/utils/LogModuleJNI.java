/*
 * Declares static native entry points for a logging facility. They cover on/off flags for the
 * debug, info, warn and error levels, a tag string, a registered LogEventListener, and one call
 * per level from debug to fatal that logs a message. The class holds no state of its own.
 */
package com.rallevia.utils;

public class LogModuleJNI {
  public final static native void delete_Log(long jarg1);
  public final static native void Log_setShowDebug(boolean jarg1);
  public final static native boolean Log_isShowDebug();
  public final static native void Log_setShowInfo(boolean jarg1);
  public final static native boolean Log_isShowInfo();
  public final static native void Log_setShowWarn(boolean jarg1);
  public final static native boolean Log_isShowWarn();
  public final static native void Log_setShowError(boolean jarg1);
  public final static native boolean Log_isShowError();
  public final static native void Log_setTag(String jarg1);
  public final static native String Log_getTag();
  /**
   * Takes both the address and the Java listener, while the getter returns only an address.
   */
  public final static native void Log_setLogEventListener(long jarg1, LogEventListener jarg1_);
  public final static native long Log_getLogEventListener();
  public final static native void Log_debug(String jarg1);
  public final static native void Log_info(String jarg1);
  public final static native void Log_warn(String jarg1);
  public final static native void Log_error(String jarg1);
  public final static native void Log_fatal(String jarg1);
}
