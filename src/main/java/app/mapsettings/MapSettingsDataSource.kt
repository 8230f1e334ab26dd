package app.mapsettings

import eu.eldenia.features.map.data.model.MapSettingsModel
import kotlinx.coroutines.flow.Flow

/**
 * Where the map settings are kept (MapSettingsPrefs keeps them in shared preferences). A null
 * model means that nothing is stored.
 */
interface MapSettingsDataSource {

    fun getSettings(): MapSettingsModel?

    /** Emits the stored settings, then each change to them. */
    fun observeSettings(): Flow<MapSettingsModel?>

    /** Stores the model; null removes what is stored. */
    fun saveSettings(model: MapSettingsModel?)

    fun clear()
}
