package eu.eldenia.app.feature.map

import eu.eldenia.app.modules.datasession.domain.Location2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TravelPathCalculatorImplTest {

    private val start = Location2(54.0, 25.0, 1_000)
    private val east = Location2(54.0, 25.01, 2_000)
    private val north = Location2(54.01, 25.01, 3_000)

    @Test
    fun theHeadingOfAFixIsTurnedFromThePreviousFixAndTheNearestFixAnswersATimestamp() {
        val calculator = TravelPathCalculatorImpl_Factory.newInstance()
        assertNull(calculator.getPositionInTravelPathAtTimestamp(1_500))
        listOf(start, east, north).forEach(calculator::addToPath)

        // The bearing east of north comes back with its sign turned: east is about -90, north 0.
        assertEquals(0f, calculator.getAngle(start))
        assertEquals(-90f, calculator.getAngle(east), 0.1f)
        assertEquals(0f, calculator.getAngle(north), 0.1f)

        // A tie keeps the earlier fix.
        assertEquals(start, calculator.getPositionInTravelPathAtTimestamp(1_500))
        assertEquals(north, calculator.getPositionInTravelPathAtTimestamp(2_600))

        // The path handed out is a copy; clear empties the calculator's own.
        calculator.getTravelPathData().clear()
        assertEquals(3, calculator.getTravelPathData().size)
        calculator.clear()
        assertEquals(0, calculator.getTravelPathData().size)
    }
}
