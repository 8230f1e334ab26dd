/*
 * Defines the closed set of UI states the developer overlay can emit through Uniflow: one empty
 * state plus four variants, each pairing a visibility flag with values already formatted as
 * strings.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import io.uniflow.core.flow.data.UIState

sealed class DeveloperOverlayViewState : UIState() {
    /**
     * Holds no data, so a single shared instance serves every use.
     */
    object None : DeveloperOverlayViewState()

    data class PhoneAccuracyViewState(
        val isVisible: Boolean,
        val value: String
    ) : DeveloperOverlayViewState()

    data class SonarDataViewState(
        val isVisible: Boolean,
        val hdopValue: String,
        val gpsStatusValue: String
    ) : DeveloperOverlayViewState()

    data class DistanceToSonarDataViewState(
        val isVisible: Boolean,
        val phoneBufferSize: String,
        val sonarBufferSize: String,
        val phoneAverageSpeed: String,
        val sonarAverageSpeed: String,
        val averagePhoneLocationAccuracy: String
    ) : DeveloperOverlayViewState()

    /**
     * The only variant that carries a color, passed as an Int beside its text value.
     */
    data class SonarConnectionRssiViewState(
        val isVisible: Boolean,
        val value: String,
        val color: Int
    ) : DeveloperOverlayViewState()
}
