/*
 * Drives DistanceToSonarCalculatorImpl, wired with the location holders DistanceToSonarModule
 * provides, through phone fixes, sonar fixes and the sonar's HDOP, and reads
 * distanceCalculationResult after each step. A pair of fixes gives a distance only once an HDOP is
 * known, a reset returns the result to Empty, and a sonar fix ten seconds older than the phone's
 * gives none.
 */
package eu.eldenia.app.feature.distancetosonar

import app.geo2.GeoLocation
import eu.eldenia.app.feature.distancetosonar.data.DistanceToSonarCalculatorImpl
import eu.eldenia.app.feature.distancetosonar.data.LocationCalculationHelperImpl
import eu.eldenia.app.feature.distancetosonar.data.entity.CalculatedDistance
import eu.eldenia.app.feature.distancetosonar.data.entity.DistanceCalculationResult
import eu.eldenia.app.feature.distancetosonar.di.DistanceToSonarModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DistanceToSonarCalculatorTest {
    private val helper = LocationCalculationHelperImpl()
    /**
     * JUnit builds a new instance of the class for each test method, so every test starts with a
     * fresh calculator and fresh holders.
     */
    private val calculator = DistanceToSonarCalculatorImpl(
        DistanceToSonarModule.provideSonarLocationHolder(helper),
        DistanceToSonarModule.providePhoneLocationHolder(helper),
    )

    @Test
    fun distanceFromPhoneToSonarNeedsHdopThenComesWithItsAccuracy() {
        val now = System.currentTimeMillis()
        calculator.phoneLocationChanged(GeoLocation(54.0, 25.0, accuracy = 4f, timestamp = now))
        calculator.sonarLocationChanged(GeoLocation(54.0003, 25.0, timestamp = now))
        // No HDOP from the sonar yet: no distance.
        assertEquals(DistanceCalculationResult.NoAccurateGps, calculator.distanceCalculationResult.value)

        calculator.sonarHdopChanged(5)
        // A new sonar fix, one millisecond later, is sent after the HDOP, so the pair is evaluated
        // with the HDOP in place.
        calculator.sonarLocationChanged(GeoLocation(54.0003, 25.0, timestamp = now + 1))
        val result = calculator.distanceCalculationResult.value
        assertTrue("$result", result is CalculatedDistance.With5MetersAccuracy)
        // 0.0003 degrees of latitude on the WGS84 radius: about 33.4 m.
        assertEquals(33.4, (result as CalculatedDistance).distance, 0.2)

        calculator.reset()
        assertEquals(DistanceCalculationResult.Empty, calculator.distanceCalculationResult.value)
    }

    @Test
    fun aSonarFixSecondsOlderThanThePhoneFixGivesNoDistance() {
        val now = System.currentTimeMillis()
        calculator.sonarHdopChanged(5)
        // The HDOP is set first and the phone fix comes last, so the pair is evaluated on the
        // phone's arrival, with the sonar fix 10,000 ms behind it.
        calculator.sonarLocationChanged(GeoLocation(54.0003, 25.0, timestamp = now - 10_000))
        calculator.phoneLocationChanged(GeoLocation(54.0, 25.0, accuracy = 4f, timestamp = now))
        assertEquals(DistanceCalculationResult.NoAccurateGps, calculator.distanceCalculationResult.value)
    }
}
