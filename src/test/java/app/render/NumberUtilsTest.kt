package app.render

import eu.eldenia.core.enums.Units
import org.junit.Assert.assertEquals
import org.junit.Test

class NumberUtilsTest {

    @Test
    fun depthFollowsTheLengthUnitOfEachUnitSystem() {
        assertEquals(10f, NumberUtils.convertDepth(10f, Units.METRIC), 0.001f)
        assertEquals(32.8084f, NumberUtils.convertDepth(10f, Units.IMPERIAL), 0.001f)
        assertEquals(32.8084f, NumberUtils.convertDepth(10f, Units.FEET_AND_CELSIUS), 0.001f)
        assertEquals(5.46807f, NumberUtils.convertDepth(10f, Units.FATHOM), 0.001f)
    }

    @Test
    fun onlyImperialAndFathomShowFahrenheit() {
        assertEquals(20f, NumberUtils.convertTemperature(20f, Units.METRIC), 0.001f)
        assertEquals(20f, NumberUtils.convertTemperature(20f, Units.FEET_AND_CELSIUS), 0.001f)
        assertEquals(68f, NumberUtils.convertTemperature(20f, Units.IMPERIAL), 0.001f)
        assertEquals(68f, NumberUtils.convertTemperature(20f, Units.FATHOM), 0.001f)
    }

    @Test
    fun speedIsKilometresPerHourOnlyForMetric() {
        assertEquals(36f, NumberUtils.convertSpeed(10f, Units.METRIC), 0.001f)
        assertEquals(22.36936f, NumberUtils.convertSpeed(10f, Units.FATHOM), 0.001f)
    }

    @Test
    fun storedUnitsValuesReadBackAndUnknownOnesAreMetric() {
        assertEquals(Units.FATHOM, Units.fromValue(Units.FATHOM.value))
        assertEquals(Units.METRIC, Units.fromValue(42))
    }
}
