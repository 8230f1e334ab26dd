package catchlogform

/** The unit the catch form shows and takes the water temperature in. */
enum class TemperatureUnit {
    Celsius,
    Fahrenheit,
}
