/*
 * Keeps the latest smoothed phone fix, the latest smoothed sonar fix and the sonar HDOP, and turns
 * them into a distance result and a measuring-data snapshot, each published through a state flow.
 * Each raw fix passes through its own LocationHolder, and the holder's averaged location replaces
 * the stored one. The distance is then recomputed from scratch and that source's half of the
 * measuring data is refreshed. HDOP updates are only stored and take effect with the next fix.
 * reset clears both holders, all three inputs and both flows.
 */
package eu.eldenia.app.feature.distancetosonar.data

import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarSettings.GOOD_PHONE_ACCURACY
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarSettings.GOOD_SONAR_HDOP
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarSettings.MIN_DISTANCE_TO_SHOW
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarSettings.MIN_TIME_DIFF_BETWEEN_LOCATIONS
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarSettings.REQUIRED_PHONE_ACCURACY_FOR_5_ACCURACY
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarSettings.REQUIRED_SONAR_HDOP_FOR_5_ACCURACY
import eu.eldenia.app.feature.distancetosonar.data.entity.CalculatedDistance
import eu.eldenia.app.feature.distancetosonar.data.entity.DistanceCalculationResult
import eu.eldenia.app.feature.distancetosonar.data.entity.DistanceToSonarMeasuringData
import eu.eldenia.app.feature.distancetosonar.di.PhoneLocationHolder
import eu.eldenia.app.feature.distancetosonar.di.SonarLocationHolder
import app.geo2.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DistanceToSonarCalculatorImpl(
    @SonarLocationHolder private val sonarLocationHolder: LocationHolder,
    @PhoneLocationHolder private val phoneLocationHolder: LocationHolder,
) : DistanceToSonarCalculator {

    /**
     * Until each of these three has a value, measureDistance publishes NoAccurateGps.
     */
    private var sonarHdop: Int? = null
    private var phoneLocation: GeoLocation? = null
    private var sonarLocation: GeoLocation? = null

    private val _distanceCalculationResult =
        MutableStateFlow<DistanceCalculationResult>(DistanceCalculationResult.Empty)

    override val distanceCalculationResult: StateFlow<DistanceCalculationResult> =
        _distanceCalculationResult

    private val _distanceToSonarMeasuringData =
        MutableStateFlow(DistanceToSonarMeasuringData())

    override val distanceToSonarMeasuringData: Flow<DistanceToSonarMeasuringData> =
        _distanceToSonarMeasuringData

    /**
     * After this, observers see Empty until the next fix arrives, which publishes NoAccurateGps
     * until all three inputs are present again.
     */
    override fun reset() {
        sonarLocationHolder.reset()
        phoneLocationHolder.reset()

        sonarHdop = null
        sonarLocation = null
        phoneLocation = null
        _distanceCalculationResult.value = DistanceCalculationResult.Empty

        _distanceToSonarMeasuringData.value =
            DistanceToSonarMeasuringData()
    }

    /**
     * Nothing is recomputed here, so a new HDOP is first used when the next phone or sonar fix
     * arrives.
     */
    override fun sonarHdopChanged(hdop: Int) {
        sonarHdop = hdop
    }

    override fun sonarLocationChanged(newSonarLocation: GeoLocation) {
        // The stored sonar location is the holder's averaged value, not the raw fix.
        val smoothSonarLocation = sonarLocationHolder.addAndGetAverage(newSonarLocation)
        sonarLocation = smoothSonarLocation

        measureDistance()
        emitSonarLocationData()
    }

    override fun phoneLocationChanged(newPhoneLocation: GeoLocation) {
        Logger.instance.debug("DistanceToSonarDebug phoneLocationChanged a: ${newPhoneLocation.accuracy}")
        val smoothLocation = phoneLocationHolder.addAndGetAverage(newPhoneLocation)
        phoneLocation = smoothLocation

        measureDistance()
        emitPhoneLocationData()
    }

    private fun emitPhoneLocationData() {
        with(_distanceToSonarMeasuringData) {
            // averagePhoneLocationAccuracy is the smoothed fix's accuracy, not a raw reading.
            value = value.copy(
                phoneAverageSpeed = phoneLocationHolder.averageSpeed,
                phoneCoordinatesBufferSize = phoneLocationHolder.bufferSize,
                averagePhoneLocationAccuracy = phoneLocation?.accuracy ?: 0.0f
            )
        }
    }

    private fun emitSonarLocationData() {
        with(_distanceToSonarMeasuringData) {
            // Only the sonar fields are replaced, and copy keeps the phone fields written by
            // emitPhoneLocationData, so one snapshot carries both sources.
            value = value.copy(
                sonarAverageSpeed = sonarLocationHolder.averageSpeed,
                sonarCoordinatesBufferSize = sonarLocationHolder.bufferSize
            )
        }
    }

    /**
     * Every path overwrites the previous result, so a single failed check replaces a shown
     * distance with NoAccurateGps.
     */
    private fun measureDistance() {
        // Local copies let the nullable vars be smart-cast in the checks below.
        val currentSonarHdop = sonarHdop
        val currentPhoneLocation = phoneLocation
        val currentSonarLocation = sonarLocation
        if (currentSonarHdop != null &&
            currentPhoneLocation != null &&
            currentSonarLocation != null
        ) {
            // HDOP and phone accuracy must both be strictly below 9. The sonar fix may be at most
            // 2 whole seconds newer or older than the phone fix.
            if (currentSonarHdop < GOOD_SONAR_HDOP &&
                currentPhoneLocation.accuracy < GOOD_PHONE_ACCURACY &&
                currentSonarLocation.goodTimeDiff(currentPhoneLocation)
            ) {
                val calculatedDiff =
                    currentSonarLocation.distanceToLocation(currentPhoneLocation)
                Logger.instance.debug("DistanceToSonarDebug distance result: $calculatedDiff")
                _distanceCalculationResult.value =
                    calculatedDiff.toDistanceState(
                        sonarHdop = currentSonarHdop,
                        phoneAccuracy = currentPhoneLocation.accuracy
                    )
            } else {
                Logger.instance.debug("DistanceToSonarDebug gps not accurate")
                _distanceCalculationResult.value =
                    DistanceCalculationResult.NoAccurateGps
            }
        } else {
            _distanceCalculationResult.value = DistanceCalculationResult.NoAccurateGps
        }
    }

    /**
     * Classifies a distance in metres. Below 10 it is LessThan10Meters whatever the accuracy.
     * Otherwise the 10-metre class needs HDOP above 7 and accuracy above 8 together. HDOP 8 with
     * accuracy 8.5 gives With10MetersAccuracy, but HDOP 8 with accuracy 5 gives
     * With5MetersAccuracy.
     */
    private fun Double.toDistanceState(sonarHdop: Int, phoneAccuracy: Float): DistanceCalculationResult {
        val isBadAccuracy = sonarHdop > REQUIRED_SONAR_HDOP_FOR_5_ACCURACY &&
                phoneAccuracy > REQUIRED_PHONE_ACCURACY_FOR_5_ACCURACY
        return when {
            this < MIN_DISTANCE_TO_SHOW -> {
                CalculatedDistance.LessThan10Meters(this)
            }

            isBadAccuracy -> {
                CalculatedDistance.With10MetersAccuracy(this)
            }

            else -> {
                CalculatedDistance.With5MetersAccuracy(this)
            }
        }
    }

    /**
     * Both timestamps are truncated to whole seconds before subtracting. For example, 1999 ms and
     * 4000 ms become 1 and 4, a difference of 3, which fails although the fixes are 2001 ms apart.
     * By contrast, 1000 ms and 3999 ms give a difference of 2, which passes.
     */
    private fun GeoLocation.goodTimeDiff(fromLocation: GeoLocation): Boolean {
        val timeDiffInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(this.timestamp) -
                    TimeUnit.MILLISECONDS.toSeconds(fromLocation.timestamp)
        return abs(timeDiffInSeconds) < MIN_TIME_DIFF_BETWEEN_LOCATIONS
    }
}
