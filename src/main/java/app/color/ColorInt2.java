/*
 * Wraps one int as a ColorValue with value-based equality, hashing and text. The instance methods
 * delegate to static helpers that take the raw int. This lets a caller holding a plain int
 * compare, hash, widen or print it the same way without first creating a wrapper.
 */
package app.color;

public final class ColorInt2 implements ColorValue {
  private final int value;

  public ColorInt2(int value) {
    this.value = value;
  }

  public static final ColorInt2 of(int value) {
    return new ColorInt2(value);
  }

  public static int packInt(int value) {
    return value;
  }

  /**
   * Only another ColorInt2 holding the same int is equal; a ColorLong with the same number returns
   * false.
   */
  public static boolean equalsInt(int value, Object obj) {
    if (!(obj instanceof ColorInt2)) {
      return false;
    } else {
      return value == ((ColorInt2) obj).getValue();
    }
  }

  /**
   * The cast sign-extends, so -1 becomes -1L rather than 4294967295L.
   */
  public static long widenToLong(int value) {
    return (long) value;
  }

  public static int hashValue(int value) {
    return Integer.hashCode(value);
  }

  public static String describeInt(int value) {
    return "ColorInt(value=" + value + ")";
  }

  @Override
  public long toLong() {
    return ColorInt2.widenToLong(this.value);
  }

  @Override
  public boolean equals(Object obj) {
    return ColorInt2.equalsInt(this.value, obj);
  }

  public final int getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return ColorInt2.hashValue(this.value);
  }

  @Override
  public String toString() {
    return ColorInt2.describeInt(this.value);
  }
}
