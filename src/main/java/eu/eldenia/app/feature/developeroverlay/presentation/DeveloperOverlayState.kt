/*
 * Holds one immutable snapshot of everything the developer overlay shows: a master visibility
 * flag, then a visibility flag plus readings for each section (connection RSSI, phone location,
 * sonar data, distance to sonar, map).
 */
package eu.eldenia.app.feature.developeroverlay.presentation

/**
 * Every field has a default, so a bare constructor gives a hidden overlay; numeric readings
 * default to Int.MIN_VALUE or Float.NaN rather than zero, which keeps unset values apart from real
 * zero readings.
 */
internal data class DeveloperOverlayState(
    val visible: Boolean = false,
    val connectionRssiVisible: Boolean = false,
    val connectionRssiValue: Int = Int.MIN_VALUE,
    val connectionRssiColor: Long = 0,
    val phoneLocationVisible: Boolean = false,
    val phoneLocationValue: String = "",
    val phoneAccuracyValue: Float = Float.NaN,
    val sonarDataVisible: Boolean = false,
    val sonarHDoPValue: Int = Int.MIN_VALUE,
    val sonarLocationValue: String = "",
    val sonarLocationStatus: String = "",
    val distanceToSonarVisible: Boolean = false,
    val phoneBufferSize: Int = 0,
    val sonarBufferSize: Int = 0,
    val phoneAverageSpeed: Float = Float.NaN,
    val sonarAverageSpeed: Float = Float.NaN,
    val averagePhoneLocationAccuracy: Float = Float.NaN,
    val mapDataVisible: Boolean = false,
    val mapZoomLevel: Float = Float.NaN,
)
