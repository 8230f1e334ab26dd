/*
 * Maps each calculation state to what the tile displays, using the formatter for numbers and unit
 * labels and the resource provider for localized text and icons. Off yields a hidden tile; GPS
 * states show a GPS subtitle with either an icon or a searching animation; distance states show a
 * formatted value with either the unit symbol or an accuracy line. Fixed amounts such as the
 * accuracy values are given in meters and pass through the same formatter, so they convert with
 * the user's units.
 */
@file:JvmName("DistanceToSonarViewStateMapperKt")

package eu.eldenia.app.feature.distancetosonar.presentation

import app.location2.ResourceProvider
import eu.eldenia.app.feature.distancetosonar.domain.entity.DistanceToSonarCalculationState
import eu.eldenia.fishdeeper.R

class DistanceToSonarViewStateMapperImpl constructor(
    private val distanceToSonarFormatter: DistanceToSonarFormatter,
    private val resourceProvider: ResourceProvider,
) : DistanceToSonarViewStateMapper {
    override fun map(state: DistanceToSonarCalculationState): DistanceToSonarViewState {
        // The when covers the sealed type without an else, so adding a new state stops compilation
        // until a branch is added here.
        return when (state) {
            DistanceToSonarCalculationState.Off -> {
                DistanceToSonarViewState()
            }
            DistanceToSonarCalculationState.NoGpsSignal -> {
                DistanceToSonarViewState(
                    visible = true,
                    distanceSubValue = resourceProvider.getString(R.string.header_distance_to_sonar_tile_gps),
                    gpsSignalStatusRes = R.drawable.ic_distance_to_sonar_no_gps_signal,
                )
            }
            // No icon is set, so gpsSignalStatusRes keeps its default of 0 while the searching
            // animation plays.
            DistanceToSonarCalculationState.SearchingForGoodGpsSignal -> {
                DistanceToSonarViewState(
                    visible = true,
                    showGpsSearchingAnimation = true,
                    distanceSubValue = resourceProvider.getString(R.string.header_distance_to_sonar_tile_gps),
                )
            }
            is DistanceToSonarCalculationState.DistanceLessThan10 ->
                DistanceToSonarViewState(
                    visible = true,
                    distanceValue = resourceProvider.formatString(
                        R.string.header_distance_to_sonar_result_less_than_10,
                        distanceToSonarFormatter.format(LESS_THAN_10_METERS_VALUE),
                    ),
                    distanceSubValue = distanceToSonarFormatter.unitsSymbol,
                )
            is DistanceToSonarCalculationState.SonarOutOfWatter -> {
                // The placeholder ends with a space and stands in for the number while the unit
                // symbol still shows below it.
                DistanceToSonarViewState(
                    visible = true,
                    distanceValue = SONAR_OUT_OF_WATER_DISTANCE_PLACEHOLDER,
                    distanceSubValue = distanceToSonarFormatter.unitsSymbol,
                )
            }
            is DistanceToSonarCalculationState.DistanceWith10MetersAccuracy -> {
                // With metric units and a distance of 123.7, the value reads "123" and the
                // accuracy line is built from "10" and the metric label.
                distanceViewStateWithAccuracy(
                    distance = state.distance,
                    accuracy = ACCURACY_10_METERS,
                )
            }
            is DistanceToSonarCalculationState.DistanceWith5MetersAccuracy -> {
                distanceViewStateWithAccuracy(
                    distance = state.distance,
                    accuracy = ACCURACY_5_METERS,
                )
            }
            // Uses the same subtitle as NoGpsSignal; only the drawable differs.
            DistanceToSonarCalculationState.WeakGpsSignal -> {
                DistanceToSonarViewState(
                    visible = true,
                    distanceSubValue = resourceProvider.getString(R.string.header_distance_to_sonar_tile_gps),
                    gpsSignalStatusRes = R.drawable.ic_ditance_to_sonar_weak_gps_signal,
                )
            }
        }
    }

    private fun distanceViewStateWithAccuracy(distance: Double, accuracy: Double): DistanceToSonarViewState {
        return DistanceToSonarViewState(
            visible = true,
            distanceValue = distanceToSonarFormatter.format(distance),
            distanceSubValue = resourceProvider.formatString(
                R.string.header_distance_to_sonar_result_distance_with_accuracy,
                distanceToSonarFormatter.format(accuracy),
                distanceToSonarFormatter.unitsSymbol,
            ),
        )
    }
}

private const val EMPTY_GPS_SIGNAL_RES_ID = 0 // Drawable res is empty
/**
 * Given in meters and passed through the formatter, so imperial modes show the converted figure.
 */
private const val LESS_THAN_10_METERS_VALUE = 10.0
private const val SONAR_OUT_OF_WATER_DISTANCE_PLACEHOLDER = "-- "
private const val ACCURACY_5_METERS = 5.0
private const val ACCURACY_10_METERS = 10.0
