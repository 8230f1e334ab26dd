/*
 * Maps core Units to UnitSystem; every value except METRIC becomes Imperial.
 */
package units

import eu.eldenia.core.enums.Units

fun Units.toUnitSystem(): UnitSystem = when (this) {
    Units.METRIC -> UnitSystem.Metric
    else -> UnitSystem.Imperial
}
