/*
 * Maps unit changes to a length unit and a reviewed device's sonar reading to header texts,
 * through the top-level withReading, which formats depth and temperature with the given
 * UnitConverter.
 */
package app.mission

import app.device5.DeviceState
import app.elevation.ElevationSource
import app.event2.OnUnitsChanged
import app.factory3.UnitConverter
import app.math2.MeasuredUnitViewState
import app.mission2.DeviceStateUpdated
import app.units.LengthUnit
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper
import eu.eldenia.core.enums.Units
import app.scan.splitter.ScanScreenState
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter
import java.util.Locale

/**
 * A reviewed device state that is neither SonarState nor WelmeNoState has no sonar, so both header
 * readings are cleared.
 */
internal class SonarReducer(
    private val unitFormatter: UnitConverter,
    private val distanceToSonarViewStateMapper: DistanceToSonarViewStateMapper,
    private val diameterValueHolder: DistanceFormatter,
    private val speedValueHolder: SpeedFormatter,
    private val speedCalculator: ElevationSource,
) {

    /** The sonar's depths and widths are shown in the length unit of the user's unit system. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnUnitsChanged -> state.copy(
            lengthUnit = when (action.units) {
                // The when has no else, so a new Units constant needs its own branch here to
                // compile.
                Units.METRIC -> LengthUnit.METER
                Units.IMPERIAL, Units.FEET_AND_CELSIUS -> LengthUnit.FEET
                Units.FATHOM -> LengthUnit.FATHOM
            },
        )
        is DeviceStateUpdated -> state.withReading(
            when (val device = action.deviceState) {
                is DeviceState.SonarState -> device
                is DeviceState.WelmeNoState -> device.sonar
                else -> null
            },
            unitFormatter,
        )
        else -> state
    }
}

/**
 * The header's depth and temperature: [sonar]'s reading in the user's [units] (the reviewed sonar's
 * or the live one's), "--" without one or until there is one (Float.MIN_VALUE).
 */
internal fun ScanScreenState.withReading(sonar: DeviceState.SonarState?, units: UnitConverter): ScanScreenState {
    // Null or Float.MIN_VALUE, the smallest positive float, counts as no reading and gives the
    // empty view state; otherwise the converted value gets one decimal with a point whatever the
    // phone's language, so 12.34 shows as "12.3".
    fun shown(value: Float?, convert: (Float) -> Float, symbol: String) =
        if (value == null || value == Float.MIN_VALUE) MeasuredUnitViewState()
        else MeasuredUnitViewState(String.format(Locale.US, "%.1f", convert(value)), symbol)
    // Depth is converted with toUnit and labelled with unitName, temperature with fromUnit and
    // symbol; other header fields are kept.
    return copy(
        headerState = headerState.copy(
            depthState = shown(sonar?.depth, units::toUnit, units.unitName()),
            temperatureState = shown(sonar?.temperature, units::fromUnit, units.symbol()),
        ),
    )
}
