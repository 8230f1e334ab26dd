/*
 * Stores one map settings model as JSON under a single preferences key and exposes it both as a
 * one-shot read and as a flow that follows later writes to that key. Construction first runs a
 * migration that either keeps the current stored value, resets it to defaults, or converts an
 * older "marksFilterData" entry into the new model. Reads and migration fall back to the defaults
 * from FileUploadService or to null when stored data can't be parsed. Every method here shares the
 * same preferences object, so a write from saveSettings or clear reaches any active observer
 * through the listener.
 */
package app.mapsettings

import android.content.SharedPreferences
import eu.eldenia.features.map.data.datasource.FilterData
import eu.eldenia.features.map.data.model.MapSettingsModel
import eu.eldenia.features.map.domain.util.PlaceFilter
import json.adapter.JsonConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import logging.Logger
import maintenance.putValue as put
import maintenance.value
import map.settings.WaterLayerType

class MapSettingsPrefs(private val prefs: SharedPreferences) : MapSettingsDataSource {

    /**
     * Runs before any getter, so every instance reads settings that have already been migrated or
     * reset.
     */
    init {
        migrateLegacyPrefs()
    }

    override fun getSettings(): MapSettingsModel? {
        return prefs.value("__map_settings_key__", FileUploadService.defaultValue())
    }

    override fun observeSettings(): Flow<MapSettingsModel?> {
        return try {
            val defaultSettings = FileUploadService.defaultValue()
            val deeperPrefs = readStored(defaultSettings)
            val stateFlow: MutableStateFlow<MapSettingsModel?> = MutableStateFlow(deeperPrefs as MapSettingsModel?)

            // A stored string that fails to parse makes runCatching give null, so collectors see
            // null rather than an exception.
            val onSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if ("__map_settings_key__" == key) {
                    val value = runCatching<MapSettingsModel?> {
                       val string = prefs.getString("__map_settings_key__", JsonConverter().toJson(null as MapSettingsModel?))
                       JsonConverter().fromJson(string, MapSettingsModel::class.java)
                    }.getOrNull()
                    stateFlow.value = value
                }
            }
            // Registers when collection starts and unregisters once it stops; a StateFlow never
            // completes on its own, so this runs on cancellation.
            stateFlow.onStart {
                prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
                // Changes saved while nothing collected are read again.
                stateFlow.value = readStored(defaultSettings) as MapSettingsModel?
            }.onCompletion {
                prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
            }
        } catch (e: Throwable) {
            // The stored value is replaced with defaults before the same setup is repeated, so the
            // second read starts from data this class just wrote.
            saveSettings(FileUploadService.defaultValue())

            // Retry reading
            val defaultSettings = FileUploadService.defaultValue()
            val deeperPrefs = readStored(defaultSettings)
            val stateFlow: MutableStateFlow<MapSettingsModel?> = MutableStateFlow(deeperPrefs as MapSettingsModel?)

            val onSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if ("__map_settings_key__" == key) {
                    val value = runCatching<MapSettingsModel?> {
                        val string = prefs.getString("__map_settings_key__", JsonConverter().toJson(null as MapSettingsModel?))
                        JsonConverter().fromJson(string, MapSettingsModel::class.java)
                    }.getOrNull()
                    stateFlow.value = value
                }
            }
            stateFlow.onStart {
                prefs.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
                stateFlow.value = readStored(defaultSettings) as MapSettingsModel?
            }.onCompletion {
                prefs.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
            }
        }
    }

    /**
     * Picks the typed getter from the runtime type of the fallback value; any exception, such as a
     * wrong stored type or bad JSON, returns that fallback unchanged.
     */
    private fun readStored(model: Any?): Any? {
        return runCatching {
            when (model) {
                is String -> prefs.getString("__map_settings_key__", model)
                is Int -> prefs.getInt("__map_settings_key__", model)
                is Long -> prefs.getLong("__map_settings_key__", model)
                is Boolean -> prefs.getBoolean("__map_settings_key__", model)
                is Float -> prefs.getFloat("__map_settings_key__", model)
                is Set<*> -> prefs.getStringSet("__map_settings_key__", model as Set<String>?)
                // With no fallback, a JSON null is used as the default string, so a missing key
                // parses to null.
                null -> {
                    val string = prefs.getString("__map_settings_key__", JsonConverter().toJson(model as MapSettingsModel?))
                    JsonConverter().fromJson(string, MapSettingsModel::class.java)
                }
                else -> {
                    val string = prefs.getString("__map_settings_key__", JsonConverter().toJson(model))
                    JsonConverter().fromJson(string, MapSettingsModel::class.java)
                }
            }
        }.getOrElse { model }
    }

    /**
     * Passing null is what clear relies on to empty the stored settings.
     */
    override fun saveSettings(model: MapSettingsModel?) {
        prefs.put("__map_settings_key__", model)
    }

    override fun clear() {
        saveSettings(null)
    }

    /**
     * Three outcomes: current-format data is kept or reset, legacy data is converted and removed,
     * or nothing happens when neither key exists.
     */
    fun migrateLegacyPrefs(){
        if(prefs.contains("__map_settings_key__")) {
            // check is already migrated
            val cachedSettings: String = prefs.getString("__map_settings_key__", null) ?: ""
            // Each name is matched as a plain substring of the stored JSON, so the check only
            // proves that the text appears somewhere, not that it parses.
            val fields = listOf(
                "isBathymetryOn",
                "waterLayerType",
                "isDepthLabelsOn",
                "isPersonalBathymetryOn",
                "isPopularSpotsOn",
                "isFishingSpotsOn",
                "isBoatRampsOn",
                "isMarksOn",
                "isCatchesOn",
                "isPlacesOn",
                "castingRadius",
                "placeFilter"
            )
            // If even one name is absent, the existing value is overwritten with defaults below.
            if (fields.all { cachedSettings.contains(it) }) {
                return
            }
            Logger.info("migrate: map settings prefs already migrated from legacy prefs. Writing to prefs ${FileUploadService.defaultValue()}.")
            saveSettings(FileUploadService.defaultValue())

            return
        }

        // Nothing to do
        if (!prefs.contains("marksFilterData")) {
            return
        }

        // A legacy entry that is present but unreadable comes back null here and is simply
        // cleared.
        val filterData = prefs.value<FilterData>("marksFilterData", null)

        if (filterData == null) {
            clearLegacyFilterData()
            return
        }

        // Migrate to new format
        try {
            // WaterLayerType.valueOf throws on a name that matches no constant; the catch then
            // drops the legacy data without saving any converted settings.
            val mapSettings = MapSettingsModel(
                isBathymetryOn = filterData.isBathymetryOn,
                waterLayerType = WaterLayerType.valueOf(filterData.waterLayerType),
                isDepthLabelsOn = filterData.isDepthLabelsOn,
                isPersonalBathymetryOn = filterData.isPersonalBathymetryOn,
                isPopularSpotsOn = filterData.isPopularSpotsOn,
                isFishingSpotsOn = filterData.isFishingSpotsOn,
                isBoatRampsOn = filterData.isBoatRampsOn,
                isMarksOn = filterData.isMarksOn,
                isCatchesOn = filterData.isCatchesOn,
                isPlacesOn = filterData.isPlacesOn,
                castingRadius = filterData.castingRadius,
                placeFilter = filterData.places.map { it.toPlaceFilter() },
            )

            saveSettings(mapSettings)
            // The legacy entry is removed only after the new value is written, so a later
            // construction finds the new key and skips this path.
            clearLegacyFilterData()
        } catch (ex: Throwable) {
            clearLegacyFilterData()
            Logger.error("migrate: failed to cache migrated map settings with error = [$ex]")
        }
    }

    /**
     * Failures while writing are swallowed, so a clear that fails leaves the legacy key in place
     * and it is tried again on the next construction.
     */
    fun clearLegacyFilterData() {
        runCatching {
            prefs.put("marksFilterData", null)
        }
    }

    /**
     * The string is lowercased and its underscores are removed before matching; for example
     * "FISHING_SPOT" becomes "fishingspot" and maps to FishingSpot, while an empty string gives
     * Warning and any unknown name gives Place.
     */
    fun String.toPlaceFilter(): PlaceFilter = when (this.lowercase().replace("_", "")) {
        "" -> PlaceFilter.Warning
        "camping" -> PlaceFilter.Camping
        "dock" -> PlaceFilter.Dock
        "fishingspot" -> PlaceFilter.FishingSpot
        "warning" -> PlaceFilter.Warning
        "parking" -> PlaceFilter.Parking
        "shop" -> PlaceFilter.Shop
        else -> PlaceFilter.Place
    }
}
