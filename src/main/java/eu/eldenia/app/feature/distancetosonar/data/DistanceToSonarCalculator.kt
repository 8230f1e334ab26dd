/*
 * Contract for feeding in phone fixes, sonar fixes and sonar HDOP, and for observing the resulting
 * distance classification and measuring data as flows. reset discards all accumulated state.
 */
package eu.eldenia.app.feature.distancetosonar.data

import eu.eldenia.app.feature.distancetosonar.data.entity.DistanceCalculationResult
import eu.eldenia.app.feature.distancetosonar.data.entity.DistanceToSonarMeasuringData
import app.geo2.GeoLocation
import kotlinx.coroutines.flow.Flow

interface DistanceToSonarCalculator {

    fun phoneLocationChanged(newPhoneLocation: GeoLocation)
    fun sonarLocationChanged(newSonarLocation: GeoLocation)

    fun sonarHdopChanged(hdop: Int)

    val distanceCalculationResult: Flow<DistanceCalculationResult>
    val distanceToSonarMeasuringData: Flow<DistanceToSonarMeasuringData>

    fun reset()
}
