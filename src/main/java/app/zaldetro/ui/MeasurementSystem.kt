/*
 * Bundles one length, weight and temperature unit into a single value.
 */
package app.zaldetro.ui

import catchlogform.TemperatureUnit
import catchlogform.WeightUnit

data class MeasurementSystem(
    val lengthUnit: LengthUnit,
    val weightUnit: WeightUnit,
    val temperatureUnit: TemperatureUnit,
)
