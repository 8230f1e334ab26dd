package app.units

/** The unit that the scan screen shows water temperature in. */
enum class TemperatureUnit {
    CELSIUS,
}
