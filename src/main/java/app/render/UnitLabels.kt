/*
 * Maps a unit system to its distance label. The foot-based systems give ft, and every other value,
 * including null, gives m. The label stays empty until setUnits is called.
 */
package app.render

import eu.eldenia.core.enums.Units

class UnitLabels {

    fun getLabel(): String {
        return label
    }

    fun setUnits(units: Units?) {
        label = labelFor(units)
    }

    companion object {
        const val BYTES = 8

        fun labelFor(units: Units?): String {
            return when (units) {
                Units.FEET_AND_CELSIUS, Units.IMPERIAL, Units.FATHOM -> "ft"
                Units.METRIC -> "m"
                else -> "m"
            }
        }
    }

    private var label: String = ""
}
