package eu.eldenia.app.mark.details.edit

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a number field to a decimal number of at most [integerDigits] digits before the decimal
 * separator (a point or a comma) and [fractionDigits] after it: an edit that would leave anything
 * else is refused.
 */
open class NumberInputFilter(private val integerDigits: Int, private val fractionDigits: Int) : InputFilter {
    private val pattern = Regex(
        if (fractionDigits > 0) "\\d{0,$integerDigits}([.,]\\d{0,$fractionDigits})?" else "\\d{0,$integerDigits}",
    )

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (pattern.matches(result)) null else ""
    }
}

/** The catch edit's weight field (in grams) takes this one: up to 999999.9. */
class LengthInputFilter : NumberInputFilter(6, 1)

/** The catch edit's length field (in centimetres) takes this one: up to 999.9. */
class WeightInputFilter : NumberInputFilter(3, 1)
