/*
 * Lists the three ways a line end can be drawn and pairs each constant with the int that native
 * code uses for it. The constants take their ints from a running counter, so NONE, SQUARE and
 * ROUND get 0, 1 and 2.
 */
package com.rallevia.styles;

public enum LineEndType {

  LINE_END_TYPE_NONE,

  LINE_END_TYPE_SQUARE,

  LINE_END_TYPE_ROUND;


  public final int swigValue() {
    return swigValue;
  }

  public static LineEndType swigToEnum(int swigValue) {
    LineEndType[] swigValues = LineEndType.class.getEnumConstants();
    // Fast path: with sequential values the int is also the array index, so 2 returns
    // LINE_END_TYPE_ROUND at once; other values fall through to the scan and then to the
    // exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LineEndType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LineEndType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LineEndType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LineEndType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LineEndType(LineEndType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {

    /**
     * The counter lives in a nested class because an enum constructor cannot read the enum's own
     * static fields; each no-argument constructor takes the current value and then increments it.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
