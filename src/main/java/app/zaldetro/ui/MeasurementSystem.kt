package app.zaldetro.ui

/**
 * Bundles one unit choice each for length, weight and temperature.
 */
data class MeasurementSystem(
    val lengthUnit: LengthUnit,
    val weightUnit: WeightUnit,
    val temperatureUnit: TemperatureUnit,
)
