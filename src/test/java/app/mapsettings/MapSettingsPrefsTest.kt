/*
 * Checks MapSettingsPrefs against one shared preferences file. A legacy JSON entry under
 * "marksFilterData" is turned into settings on the first read, and that key is removed. With
 * nothing stored, the read yields defaults. A settings flow that is collected again shows saves
 * made before and during the new collection. Each test builds one or more MapSettingsPrefs over
 * the same prefs, so a later instance reads what an earlier one wrote.
 */
package app.mapsettings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import eu.eldenia.features.map.domain.util.PlaceFilter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import map.settings.WaterLayerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapSettingsPrefsTest {

    /**
     * Every MapSettingsPrefs in a test wraps this one file, which is how the re-read checks below
     * see earlier writes.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("map_settings_test", Context.MODE_PRIVATE)

    @Test
    fun legacyFilterDataIsMovedIntoTheSettingsOnce() {
        // commit() writes at once, so the legacy entry is in place before the first getSettings
        // call below.
        prefs.edit().putString(
            "marksFilterData",
            """{"isBathymetryOn":true,"waterLayerType":"HARDNESS","isDepthLabelsOn":true,
               "isPersonalBathymetryOn":true,"isPopularSpotsOn":false,"isFishingSpotsOn":true,
               "isBoatRampsOn":true,"isMarksOn":false,"isCatchesOn":true,"isPlacesOn":true,
               "castingRadius":{"isOn":false},"places":["Fishing_Spot","dock",""]}"""
        ).commit()

        // The `!!` fails the test if the migration gives no settings.
        val settings = MapSettingsPrefs(prefs).getSettings()!!

        assertEquals(WaterLayerType.HARDNESS, settings.waterLayerType)
        assertFalse(settings.castingRadius!!.isOn)
        assertFalse(settings.isMarksOn)
        assertFalse(settings.isPopularSpotsOn)
        // The three legacy place names come back as three filters, in the same order.
        assertEquals(listOf(PlaceFilter.FishingSpot, PlaceFilter.Dock, PlaceFilter.Warning), settings.placeFilter)
        // The key is gone after one read, so a second MapSettingsPrefs finds nothing left to
        // migrate.
        assertFalse(prefs.contains("marksFilterData"))

        // Saved settings stay as they are when the prefs are opened again.
        assertEquals(settings, MapSettingsPrefs(prefs).getSettings())
    }

    @Test
    fun withNothingStoredTheDefaultsAreRead() {
        // Nothing is written first, so this read can only come from defaults.
        val settings = MapSettingsPrefs(prefs).getSettings()!!

        assertTrue(settings.isMarksOn)
        assertEquals(WaterLayerType.OUTLINE, settings.waterLayerType)
        // The default filter is expected to hold as many entries as PlaceFilter has values, that
        // is, all of them.
        assertEquals(PlaceFilter.values().size, settings.placeFilter!!.size)
    }

    @Test
    fun aSettingsFlowCollectedAgainShowsWhatWasSavedMeanwhileAndLater() = runBlocking {
        val source = MapSettingsPrefs(prefs)
        // The same flow object is collected three times below, and each collection is expected to
        // start from what is stored at that moment.
        val settings = source.observeSettings()
        assertTrue(settings.first()!!.isMarksOn)

        source.saveSettings(source.getSettings()!!.copy(isMarksOn = false))
        assertFalse(settings.first()!!.isMarksOn)
        // A save while the flow is collected again reaches it too.
        val later = async(start = CoroutineStart.UNDISPATCHED) { settings.first { !it!!.isCatchesOn } }
        source.saveSettings(source.getSettings()!!.copy(isCatchesOn = false))
        // The 5-second timeout turns a save that never arrives into a failure instead of a hang.
        // The value also still has marks off, so saving one field kept the earlier change.
        assertFalse(withTimeout(5_000) { later.await() }!!.isMarksOn)
    }
}
