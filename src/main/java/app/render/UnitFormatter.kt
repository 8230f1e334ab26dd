/*
 * Holds the current unit system and the number formats for it. setUnits stores the units, updates
 * the labels and drops the cached suffixed format. decimalFormat rebuilds that format on demand,
 * with the unit label as a literal suffix. In debug builds, setUnits must run before getLabels, or
 * any suffixed format built through it, is used.
 */
package app.render

import app.buildflag.BuildFlag
import eu.eldenia.core.enums.Units
import java.text.DecimalFormat

class UnitFormatter {

    fun quote(text: String?): String {
        // Single quotes make the label literal text in a DecimalFormat pattern; "0.0'm'" formats
        // 2.0 as 2.0m.
        return "'$text'"
    }

    val units: Units
        get() = _units

    /**
     * Shows at most one decimal and drops a trailing zero, so 2.0 prints as 2 and 2.5 as 2.5.
     */
    private val plainFormat = DecimalFormat("0.#")
    private var cachedFormat: DecimalFormat? = null
    private var _units: Units = Units.METRIC
    private val labels = UnitLabels()
    private var initialized = false

    fun decimalFormat(withSuffix: Boolean): DecimalFormat {
        if (!withSuffix) {
            return plainFormat
        } else {
            if (cachedFormat != null) {
                return cachedFormat as DecimalFormat
            }
            cachedFormat = DecimalFormat("0.0" + quote(getLabels().getLabel()))
            return cachedFormat as DecimalFormat
        }
    }

    fun getLabels(): UnitLabels {
        if (BuildFlag.isDebugBuild() && !initialized) {
            throw UnsupportedOperationException("labels not initialized")
        }
        return labels
    }

    fun setUnits(code: Units) {
        // The initialized check lets the first call through even for METRIC, the default, so the
        // labels get set.
        if (initialized && this._units == code) {
            return
        }
        this._units = code
        this.cachedFormat = null
        labels.setUnits(code)
        initialized = true
    }
}
