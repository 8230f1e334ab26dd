/*
 * Wraps one long as a ColorValue with value-based equality, hashing and text. The instance methods
 * delegate to static helpers that take the raw long. This lets a caller holding a plain long
 * compare, hash or print it the same way without creating a wrapper.
 */
package app.color;

public final class ColorLong implements ColorValue {
  private final long value;

  public ColorLong(long value) {
    this.value = value;
  }

  public static final ColorLong of(long value) {
    return new ColorLong(value);
  }

  public static long packLong(long value) {
    return value;
  }

  /**
   * Only another ColorLong counts; a ColorInt2 with the same numeric value returns false.
   */
  public static boolean equalsLong(long value, Object obj) {
    if (!(obj instanceof ColorLong)) {
      return false;
    } else {
      return value == ((ColorLong) obj).getValue();
    }
  }

  public static long unpackLong(long value) {
    return value;
  }

  /**
   * Long.hashCode XORs the high and low 32-bit halves, so distinct values can share a hash.
   */
  public static int hashLong(long value) {
    return Long.hashCode(value);
  }

  public static String describeLong(long value) {
    return "ColorLong(value=" + value + ")";
  }

  @Override
  public long toLong() {
    return ColorLong.unpackLong(this.value);
  }

  @Override
  public boolean equals(Object obj) {
    return ColorLong.equalsLong(this.value, obj);
  }

  public final long getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return ColorLong.hashLong(this.value);
  }

  @Override
  public String toString() {
    return ColorLong.describeLong(this.value);
  }
}
