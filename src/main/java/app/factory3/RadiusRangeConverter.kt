/*
 * Converts a casting-radius range into the unit system in the current settings, then clamps its
 * value to the bounds of the converted range. The branch is chosen by the range's own units.
 * METRIC input goes through the Depth conversions and every other input through the Radius
 * conversions. Each path then sets units to METRIC or IMPERIAL from the setting.
 */
package app.factory3

import casting.maxValue
import casting.minValue
import app.location2.FDSheetDefaults.roundDown
import app.location2.FDSheetDefaults.roundUp
import eu.eldenia.core.enums.Units
import eu.eldenia.features.map.domain.entity.CastingRadiusRange
import measure.DepthUnits
import app.settings2.UserSettings

class RadiusRangeConverter constructor(private val appSettingsRepository: UserSettings) : CastingRadiusMapper {

    /**
     * A FATHOM setting takes the else branches below, so the result is in feet marked IMPERIAL.
     */
    override fun map(range: CastingRadiusRange): CastingRadiusRange {
        val converted = when (range.units) {
            Units.METRIC -> convertToMetricRadius(input = range)
            else -> convertToImperialRadius(input = range)
        }
        // coerceIn throws IllegalArgumentException if minValue exceeds maxValue.
        return clampToBounds(input = converted)
    }

    private fun clampToBounds(input: CastingRadiusRange): CastingRadiusRange {
        // The bounds come from the converted range's minValue and maxValue extensions, so they are
        // read after units and value have changed.
        val bounds = input.minValue..input.maxValue
        val newValue: Float = input.value.coerceIn(bounds)
        return input.copy(value = newValue)
    }

    private fun convertToImperialRadius(input: CastingRadiusRange): CastingRadiusRange {
        return when (currentUnits()) {
            Units.METRIC -> {
                val meters = DepthUnits.Radius.toMeters(value = input.value.toDouble())
                // Metric results are rounded down and feet results are rounded up, so the two
                // paths round in opposite directions.
                input.copy(units = Units.METRIC, value = roundDown(meters.toFloat()))
            }

            else -> {
                val feet = DepthUnits.Radius.toFeet(value = input.value.toDouble())
                input.copy(units = Units.IMPERIAL, value = roundUp(feet.toFloat()))
            }
        }
    }

    private fun convertToMetricRadius(input: CastingRadiusRange): CastingRadiusRange {
        return when (currentUnits()) {
            Units.METRIC -> {
                // This path uses DepthUnits.Depth, while convertToImperialRadius uses
                // DepthUnits.Radius. Changing either one changes the values produced for that
                // input unit.
                val meters = DepthUnits.Depth.toMeters(value = input.value.toDouble())
                input.copy(units = Units.METRIC, value = roundDown(meters.toFloat()))
            }

            else -> {
                val feet = DepthUnits.Depth.toFeet(value = input.value.toDouble())
                input.copy(units = Units.IMPERIAL, value = roundUp(feet.toFloat()))
            }
        }
    }

    private fun currentUnits(): Units = appSettingsRepository.getUnits()
}
