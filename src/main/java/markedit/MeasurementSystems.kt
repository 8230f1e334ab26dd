package markedit

import app.async.SuspendAction
import app.result.Result
import app.zaldetro.ui.LengthUnit
import app.zaldetro.ui.MeasurementSystem
import catchlogform.TemperatureUnit
import catchlogform.WeightUnit
import eu.eldenia.core.enums.Units

/**
 * The units the user chose in the settings ([getUserPreferredUnits] gives a Result of Units):
 * metric shows centimetres, kilograms and degrees Celsius; every other setting inches and pounds,
 * with Celsius only for feet-and-Celsius. A failed read counts as metric.
 */
suspend fun loadMeasurementSystem(getUserPreferredUnits: SuspendAction): MeasurementSystem {
    val units = (getUserPreferredUnits.invoke() as? Result.Success<*>)?.value as? Units ?: Units.METRIC
    return when (units) {
        Units.METRIC -> MeasurementSystem(LengthUnit.Centimeter, WeightUnit.Kilogram, TemperatureUnit.Celsius)
        Units.FEET_AND_CELSIUS -> MeasurementSystem(LengthUnit.Inch, WeightUnit.Pound, TemperatureUnit.Celsius)
        else -> MeasurementSystem(LengthUnit.Inch, WeightUnit.Pound, TemperatureUnit.Fahrenheit)
    }
}
