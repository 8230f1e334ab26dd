/*
 * Maps the core Units enum to DistanceUnit. Anything other than METRIC or FATHOM becomes Imperial.
 */
package app.color

import eu.eldenia.core.enums.Units

public fun Units.toUnit(): DistanceUnit {
    return when (this) {
        Units.METRIC -> DistanceUnit.Metric
        Units.FATHOM -> DistanceUnit.Fathom
        else -> DistanceUnit.Imperial
    }
}
