package com.rallevia.ui;

/**
 * Stand-in for the map engine's click kinds (outside code, native engine not available).
 */
public enum ClickType {
  CLICK_TYPE_SINGLE,
  CLICK_TYPE_LONG,
  CLICK_TYPE_DOUBLE,
  CLICK_TYPE_DUAL;

  public final int swigValue() {
    return ordinal();
  }

  public static ClickType swigToEnum(int swigValue) {
    ClickType[] values = values();
    if (swigValue < 0 || swigValue >= values.length) {
      throw new IllegalArgumentException("No enum " + ClickType.class + " with value " + swigValue);
    }
    return values[swigValue];
  }
}
