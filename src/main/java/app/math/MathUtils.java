/*
 * Rounds a float to a number of decimals: roundTo(3.14159f, 2) scales by 100, rounds 314.159 to
 * 314 and returns 3.14.
 */
package app.math;

import kotlin.math.MathKt;

public abstract class MathUtils {
  public static final float roundTo(float value, int decimals) {
    float multiplier = (float) ((int) Math.pow(10.0D, decimals));
    return MathKt.roundToInt(value * multiplier) / multiplier;
  }
}
