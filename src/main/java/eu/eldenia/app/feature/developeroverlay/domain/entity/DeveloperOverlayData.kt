/*
 * Models the entries the developer overlay can show, with one sealed case per data source and None
 * for no data. Every case except None carries its own isVisible flag and default values, so a
 * no-argument instance stands for that source with nothing filled in. Only ConnectionRssiData
 * starts out visible.
 */
package eu.eldenia.app.feature.developeroverlay.domain.entity

import app.device5.GpsStatus

sealed interface DeveloperOverlayData {

    /**
     * None is one shared object, so every use of it is the same instance.
     */
    object None : DeveloperOverlayData

    data class MapData(
        val isVisible: Boolean = false,
        val zoomLevel: Float = Float.NaN,
    ) : DeveloperOverlayData

    data class PhoneAccuracy(
        val isVisible: Boolean = false,
        val value: Float = 0f,
    ) : DeveloperOverlayData

    data class SonarData(
        val isVisible: Boolean = false,
        val hdop: Int = -1,
        val gpsStatus: GpsStatus = GpsStatus.UNKNOWN,
    ) : DeveloperOverlayData

    data class ConnectionRssiData(
        val isVisible: Boolean = true,
        val value: Int = Int.MIN_VALUE,
        val color: Long = 0xFFF16221,
    ) : DeveloperOverlayData

    data class DistanceToSonarData(
        val isVisible: Boolean = false,
        val phoneCoordinatesBufferSize: Int = 0,
        val sonarCoordinatesBufferSize: Int = 0,
        val phoneAverageSpeed: Float = 0f,
        val sonarAverageSpeed: Float = 0f,
        val averagePhoneLocationAccuracy: Float = 0f,
    ) : DeveloperOverlayData
}
