package com.rallevia.packagemanager;

/**
 * Stand-in for the map engine's package manager actions (outside code, native engine not available).
 */
public enum PackageAction {
  PACKAGE_ACTION_READY,
  PACKAGE_ACTION_WAITING,
  PACKAGE_ACTION_COPYING,
  PACKAGE_ACTION_DOWNLOADING,
  PACKAGE_ACTION_REMOVING;

  public final int swigValue() {
    return ordinal();
  }

  public static PackageAction swigToEnum(int swigValue) {
    PackageAction[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + PackageAction.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
