/*
 * Checks round trips between the form's units and the stored ones, a null mass turning into NaN,
 * and the JSON form of a latitude.
 */
package eu.eldenia.core.measurement

import eu.eldenia.core.location.Latitude
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UnitConversionExtensionsTest {

    @Test
    fun aCatchConvertsToStoredUnitsAndBack() {
        // A mark's 20 °C and 35.5 cm, as the edit form holds them (kelvin, millimetres) and back.
        assertEquals(20f, 20.0.doubleCelsiusToKelvin().kelvinToCelsius(), 0.001f)
        assertEquals(355f, 35.5.doubleCentimetersToMillimeters().value, 0.001f)
        assertEquals(35.5f, 35.5.doubleCentimetersToMillimeters().millimetersToCentimeters(), 0.001f)
        // A missing mass converts to a NaN value rather than throwing.
        assertTrue((null as Int?).intToMass().value.isNaN())
    }

    @Test
    fun aLatitudeIsSentAsAPlainNumber() {
        // The latitude encodes as a bare number, not as an object with a field.
        assertEquals("54.25", Json.encodeToString(Latitude(54.25)))
    }
}
