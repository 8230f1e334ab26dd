package app.mission

import app.elevation.ElevationSource
import app.event2.OnUnitsChanged
import app.factory3.UnitConverter
import app.units.LengthUnit
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper
import eu.eldenia.core.enums.Units
import app.scan.splitter.ScanScreenState
import ui.units.DistanceFormatter
import ui.units.SpeedFormatter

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
                Units.METRIC -> LengthUnit.METER
                Units.IMPERIAL, Units.FEET_AND_CELSIUS -> LengthUnit.FEET
                Units.FATHOM -> LengthUnit.FATHOM
            },
        )
        else -> state
    }
}
