/*
 * Helpers that read a casting radius by its units, taking the metric constant for METRIC and the
 * imperial one for every other unit. The bounds are 30–500 for metric and 100–1640 otherwise. They
 * are checked against the stored value, and only displayValue converts that value for non-metric
 * units.
 */
package casting

import app.network2.UnitConverter
import eu.eldenia.core.enums.Units
import eu.eldenia.features.map.domain.entity.CastingRadiusRange

private fun CastingRadiusRange.selectByUnits(
    metric: Float,
    imperial: Float,
): Float =
    when (units) {
        Units.METRIC -> metric
        else -> imperial
    }

internal val CastingRadiusRange.displayValue get() = selectByUnits(
    metric = value,
    imperial = UnitConverter.Default.converter.convert(value).toFloat(),
)

internal val CastingRadiusRange.isBeyondDefault get() = value > selectByUnits(
    metric = 30.0f,
    imperial = 100.0f,
)

internal fun CastingRadiusRange.isWithinRange() =
    when (units) {
        Units.METRIC -> value in 30.0f..500.0f
        else -> value in 100.0f..1640.0f
    }

/**
 * This check is strict, unlike the inclusive isWithinRange, so an imperial value of 1640 is within
 * range but not below the maximum.
 */
internal val CastingRadiusRange.isBelowMaximum get() = value < selectByUnits(500.0f, 1640.0f)
internal val CastingRadiusRange.maxValue get() = selectByUnits(
    metric = 500.0f,
    imperial = 1640.0f,
)
internal val CastingRadiusRange.minValue get() = selectByUnits(
    metric = 30.0f,
    imperial = 100.0f,
)
