/*
 * Caches the formatted text for one float. setValue drops the cached text only when the value
 * changes. format rebuilds the text when it is missing or when the formatter's units differ from
 * the ones last used.
 */
package app.render

import eu.eldenia.core.enums.Units

class FormattedValue(
    private val mode: Int,
    private val withSuffix: Boolean,
) {

    companion object {
        private const val BYTES = 8
    }

    private var value = Float.NaN
    private var text: String? = null
    private var units: Units? = null

    fun format(formatter: UnitFormatter?): String {
        // With no formatter, only text built earlier can be returned; if none exists yet, the !!
        // throws.
        if (formatter == null) {
            return text!!
        }
        val units = formatter.units
        if (text == null || this.units != units) {
            this.units = units
            // Only mode 1 produces numeric text; any other mode caches an empty string.
            if (mode == 1) {
                val valueInUnits = NumberUtils.convert(value, units)
                text = formatter.decimalFormat(withSuffix).format(valueInUnits)
            } else {
                text = ""
            }
        }
        return text!!
    }

    fun setValue(value: Float) {
        // Float == follows IEEE rules, so NaN never equals itself. Setting NaN, including the
        // initial NaN, therefore always clears the text.
        if (this.value == value) {
            // value didn't change - no need to reformat
            return
        }
        this.value = value
        text = null
    }

}
