/*
 * Rounds half-up on the decimal string form of the number, so 2.675 to two places gives 2.68 as
 * printed. Trailing zeros are stripped, and toPlainString avoids exponent notation.
 */
package app.ui.format

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.roundToScale(scale: Int = 1) =  this.let {
    (BigDecimal(it.toString()))
        .setScale(scale , RoundingMode.HALF_UP)
        .stripTrailingZeros().toDouble()
}

fun Double.formatDouble(scale: Int): String =
    BigDecimal(toString())
        .setScale(scale, RoundingMode.HALF_UP)
        .stripTrailingZeros()
        .toPlainString()

fun Float.formatFloat(scale: Int = 2): String =
    BigDecimal(toString())
        .setScale(scale, RoundingMode.HALF_UP)
        .stripTrailingZeros()
        .toPlainString()
