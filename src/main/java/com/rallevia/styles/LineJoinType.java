/*
 * Lists four line join types, each carrying the int native code uses for it, with swigValue
 * converting to the int and swigToEnum converting back.
 */
package com.rallevia.styles;

public enum LineJoinType {

  LINE_JOIN_TYPE_NONE,

  LINE_JOIN_TYPE_MITER,

  LINE_JOIN_TYPE_BEVEL,

  LINE_JOIN_TYPE_ROUND;


  public final int swigValue() {
    return swigValue;
  }

  public static LineJoinType swigToEnum(int swigValue) {
    LineJoinType[] swigValues = LineJoinType.class.getEnumConstants();
    // With values 0 to 3 matching array positions, 2 is found at index 2 as BEVEL; 7 fails the
    // bounds check and the scan, and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineJoinType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineJoinType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LineJoinType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LineJoinType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter to one past it, so constants declared afterwards
    // continue numbering from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LineJoinType(LineJoinType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {

    private static int next = 0;

    private SwigNext() {}
  }
}
