/*
 * Bundles the header's clock, phone battery, speed, scan diameter, distance-to-sonar, depth and
 * temperature readouts with its visibility flags. Every field has a default, so HeaderState() is a
 * valid starting state. Because all fields are val, changes need copy().
 */
package app.math2

import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewState

data class HeaderState(
    val visible: Boolean = false,
    val visibilityOption: EditEvent = EditEvent.RequireToShow,
    val clockState: ClockViewState = ClockViewState(),
    val phoneBatteryState: BatteryViewState = BatteryViewState(),
    val speedState: MeasuredUnitViewState = MeasuredUnitViewState(),
    val scanDiameterState: MeasuredUnitViewState = MeasuredUnitViewState(),
    val distanceToSonarState: DistanceToSonarViewState = DistanceToSonarViewState(),
    val depthState: MeasuredUnitViewState = MeasuredUnitViewState(),
    val temperatureState: MeasuredUnitViewState = MeasuredUnitViewState(),
    val sybeDexTriggered: Boolean = false,
)
