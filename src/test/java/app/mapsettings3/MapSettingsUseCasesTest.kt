/*
 * Runs several map-settings use cases over one MapSettingsRepository backed by MapSettingsPrefs.
 * It checks that each write changes only its own fields and that the other fields keep their
 * defaults. The repository gets Dispatchers.Unconfined, so its work starts on the test's thread
 * inside runBlocking.
 */
package app.mapsettings3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import eu.eldenia.features.map.domain.util.PlaceFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import map.settings.MapSettingsDefaults
import map.settings.WaterLayerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapSettingsUseCasesTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("map_settings_use_cases_test", Context.MODE_PRIVATE)
    private val repository = MapSettingsRepository(Dispatchers.Unconfined, MapSettingsPrefs(prefs))

    @Test
    fun settersChangeOnlyTheirOwnFieldsOfTheStoredSettings() = runBlocking {
        // Before any write, the first value of the observed flow equals
        // MapSettingsDefaults.DEFAULT.
        assertEquals(MapSettingsDefaults.DEFAULT, ObserveItemsUseCase(repository)().orNull()!!.first())

        // The use case returns an Either, and isRight means the write succeeded.
        assertTrue(ToggleOptionUseCase(repository)(false).isRight())
        FlagUseCase(repository)(false)
        SelectionUseCase(repository)(WaterLayerType.HARDNESS)
        RemovePlaceFilterUseCase(repository)(PlaceFilter.Shop)

        // After the four writes, marks and the three spot toggles are off, the water layer is
        // HARDNESS and Shop is gone. Catches and bathymetry stay on, as in the defaults.
        val stored = SettingsFetchUseCase(repository)().orNull()!!
        assertFalse(stored.isMarksOn)
        assertFalse(stored.isFishingSpotsOn || stored.isPopularSpotsOn || stored.isBoatRampsOn)
        assertEquals(WaterLayerType.HARDNESS, stored.waterLayerType)
        assertFalse(PlaceFilter.Shop in stored.placeFilter)
        assertTrue(stored.isCatchesOn && stored.isBathymetryOn)
        // A second getter use case reads the same stored value.
        assertFalse(GetMapSettingsUseCase(repository)().orNull()!!.isMarksOn)
    }
}
