/*
 * Loads the stored unit setting and turns it into the length, weight and temperature units for the
 * UI. A failed load is not reported; it falls back to metric: centimetres, kilograms and Celsius.
 */
package app.files2

import app.async.SuspendAction
import app.zaldetro.ui.LengthUnit
import app.zaldetro.ui.MeasurementSystem
import app.zaldetro.ui.TemperatureUnit
import app.zaldetro.ui.WeightUnit
import arrow.core.Either
import eu.eldenia.core.enums.Units

suspend fun loadMeasureUnits(action: SuspendAction<Units>): MeasurementSystem =
    when (val result = action()) {
        is Either.Left -> Units.METRIC
        is Either.Right -> result.value
    }.run {
        MeasurementSystem(
            when (this) {
                // Only METRIC gives metric length and weight; the three other values all give
                // inches and pounds.
                Units.METRIC -> LengthUnit.Centimeter
                Units.IMPERIAL, Units.FATHOM, Units.FEET_AND_CELSIUS -> LengthUnit.Inch
            },

            when (this) {
                Units.METRIC -> WeightUnit.Kilogram
                Units.IMPERIAL, Units.FATHOM, Units.FEET_AND_CELSIUS -> WeightUnit.Pound
            },
            when (this) {
                // FEET_AND_CELSIUS pairs inches and pounds with Celsius. Each when is an
                // expression with no else, so a new Units value will not compile until all three
                // handle it.
                Units.METRIC,
                Units.FEET_AND_CELSIUS,
                -> TemperatureUnit.Celsius
                Units.IMPERIAL, Units.FATHOM -> TemperatureUnit.Fahrenheit
            },
        )
    }
