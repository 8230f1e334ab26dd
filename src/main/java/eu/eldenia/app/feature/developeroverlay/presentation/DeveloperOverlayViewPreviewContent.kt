/*
 * Draws the developer overlay view with one fixed DeveloperOverlayState built by hand.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import androidx.compose.runtime.Composable

@Composable
fun DeveloperOverlayViewPreviewContent() {
    // The state is made only of constants, so every call shows the same values, including a NaN
    // speed and a negative battery level.
    DeveloperOverlayViewImpl(
        state = DeveloperOverlayState(
            isTransparent = true,
            isUpdating = false,
            batteryLevel = -52,
            appVersion = 4279483949,
            charging = false,
            firmwareVersion = "25.123123, 49.123412",
            hdop = 12f,
            isRecording = false,
            type = 1,
            gpsStatus = "UNKNOWN",
            isGpsFixed = false,
            pitch = 1.15F,
            roll = 1.15F,
            heading = 2.54F,
            isSonarConnected = true,
            gpsSatellites = 4,
            glonassSatellites = 4,
            speed = Float.NaN,
        )
    )
}
