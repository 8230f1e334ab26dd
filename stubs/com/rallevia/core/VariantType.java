package com.rallevia.core;

/**
 * Stand-in for the map engine's variant types (outside code, native engine not available).
 */
public enum VariantType {
  VARIANT_TYPE_NULL,
  VARIANT_TYPE_STRING,
  VARIANT_TYPE_BOOL,
  VARIANT_TYPE_INTEGER,
  VARIANT_TYPE_DOUBLE,
  VARIANT_TYPE_ARRAY,
  VARIANT_TYPE_OBJECT;

  public final int swigValue() {
    return ordinal();
  }

  public static VariantType swigToEnum(int swigValue) {
    return values()[swigValue];
  }
}
