/*
 * Maps units to depth units; IMPERIAL and FEET_AND_CELSIUS both give Foot.
 */
package casting

import eu.eldenia.core.enums.Units

internal fun Units.toDistanceUnit(): DepthUnit {
    return when (this) {
        Units.METRIC -> DepthUnit.Meter
        Units.IMPERIAL -> DepthUnit.Foot
        Units.FEET_AND_CELSIUS -> DepthUnit.Foot
        Units.FATHOM -> DepthUnit.Fathom
    }
}
