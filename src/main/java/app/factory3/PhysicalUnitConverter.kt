/*
 * Turns stored values into the unit system chosen in user settings. toUnit converts depth,
 * fromUnit converts temperature, and symbol and unitName give the matching resource strings. Every
 * method reads the setting again on each call, so a change takes effect at once.
 */
package app.factory3

import app.location2.ResourceProvider
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import measure.DepthUnits
import app.settings2.UserSettings
import app.store.TemperatureScale

class PhysicalUnitConverter(
    private val resourceProvider: ResourceProvider,
    private val appSettingsRepository: UserSettings
) : UnitConverter {

    /**
     * Depth goes to meters for METRIC and to fathoms for FATHOM. IMPERIAL and FEET_AND_CELSIUS
     * both use feet.
     */
    override fun toUnit(value: Float): Float = when (currentUnits()) {
        Units.METRIC -> DepthUnits.Depth.toMeters(value = value.toDouble())
        Units.IMPERIAL -> DepthUnits.Depth.toFeet(value = value.toDouble())
        Units.FATHOM -> DepthUnits.Depth.toFathoms(value = value.toDouble())
        Units.FEET_AND_CELSIUS -> DepthUnits.Depth.toFeet(value = value.toDouble())
    }.toFloat()

    /**
     * Temperature stays Celsius for METRIC and FEET_AND_CELSIUS and becomes Fahrenheit for
     * IMPERIAL and FATHOM. Keep this mapping in line with symbol().
     */
    override fun fromUnit(value: Float): Float = when (currentUnits()) {
        Units.METRIC -> TemperatureScale.Celsius.toCelsius(value.toDouble())
        Units.IMPERIAL -> TemperatureScale.Celsius.toFahrenheit(value.toDouble())
        Units.FATHOM -> TemperatureScale.Celsius.toFahrenheit(value.toDouble())
        Units.FEET_AND_CELSIUS -> TemperatureScale.Celsius.toCelsius(value.toDouble())
    }.toFloat()

    /**
     * The symbol must name the scale that fromUnit produced for the same setting, or shown values
     * will carry the wrong unit.
     */
    override fun symbol(): String = when (currentUnits()) {
        Units.METRIC -> resourceProvider.getString(R.string.units_celsius)
        Units.IMPERIAL -> resourceProvider.getString(R.string.units_fahrenheit)
        Units.FATHOM -> resourceProvider.getString(R.string.units_fahrenheit)
        Units.FEET_AND_CELSIUS -> resourceProvider.getString(R.string.units_celsius)
    }

    /**
     * FEET_AND_CELSIUS shares the feet name with IMPERIAL, because toUnit gives both the same
     * depth conversion.
     */
    override fun unitName(): String = when (currentUnits()) {
        Units.METRIC -> resourceProvider.getString(R.string.units_metric)
        Units.IMPERIAL -> resourceProvider.getString(R.string.units_feet)
        Units.FATHOM -> resourceProvider.getString(R.string.units_fathom)
        Units.FEET_AND_CELSIUS -> resourceProvider.getString(R.string.units_feet)
    }

    private fun currentUnits(): Units = appSettingsRepository.getUnits()
}
