/*
 * Sends each message to Android's log under the current tag, gated by a per-level flag: debug
 * starts off, and fatal is never gated.
 */
package com.rallevia.utils;

/**
 * Stand-in for the map engine's log (outside code, native engine not available): writes to
 * Android's log under the engine's tag, each level on or off as set.
 */
public class Log {
  private static volatile boolean showDebug = false;
  private static volatile boolean showInfo = true;
  private static volatile boolean showWarn = true;
  private static volatile boolean showError = true;
  private static volatile String tag = "rallevia";

  public static void setShowDebug(boolean enabled) {
    showDebug = enabled;
  }

  public static boolean isShowDebug() {
    return showDebug;
  }

  public static void setShowInfo(boolean enabled) {
    showInfo = enabled;
  }

  public static boolean isShowInfo() {
    return showInfo;
  }

  public static void setShowWarn(boolean enabled) {
    showWarn = enabled;
  }

  public static boolean isShowWarn() {
    return showWarn;
  }

  public static void setShowError(boolean enabled) {
    showError = enabled;
  }

  public static boolean isShowError() {
    return showError;
  }

  public static void setTag(String newTag) {
    tag = newTag;
  }

  public static String getTag() {
    return tag;
  }

  public static void debug(String text) {
    if (showDebug) {
      android.util.Log.d(tag, text);
    }
  }

  public static void info(String text) {
    if (showInfo) {
      android.util.Log.i(tag, text);
    }
  }

  public static void warn(String text) {
    if (showWarn) {
      android.util.Log.w(tag, text);
    }
  }

  public static void error(String text) {
    if (showError) {
      android.util.Log.e(tag, text);
    }
  }

  public static void fatal(String text) {
    android.util.Log.wtf(tag, text);
  }
}
