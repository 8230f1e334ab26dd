/*
 * Implements UserSettings by sending each getter and setter to one of three backends: typed
 * helpers on AppPreferences, the SharedPreferences returned by AppPreferences.getPreferences, or
 * the injected PreferencesStore. Reads supply a default when a key has never been written. Two
 * methods return flows that wrap getFlow streams of stored integers in small Flow classes, which
 * convert each emitted int to ScanMode or Units. The class keeps no state beyond the context and
 * the store, and it fetches the preferences object again on each access.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences
import app.display2.MapTypeMapper
import app.display2.ScanMode
import app.location2.PreferencesStore
import app.prefs.AppPreferences
import eu.eldenia.app.feature.developermode.DeveloperMode
import eu.eldenia.core.enums.Units
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import maintenance.getFlow
import maintenance.loadValue
import maintenance.value
import maintenance.putValue

class PreferenceSettings(
    private val context: Context,
    private val dateTimeFormatDataSource: PreferencesStore
) : UserSettings {
    override fun getCreatedAt(): Long =
        AppPreferences.getDalnoRoDisplayTime(context)
    /**
     * Returns null when the key is absent, and setUserId writes under the same key, so the pair
     * reads back what was stored.
     */
    override fun getUserId(): String? =
        preferences.value<String>("keyPersonalColorSchemeId", null)
    override fun setUserId(value: String?) {
        preferences.putValue("keyPersonalColorSchemeId", value)
    }
    override fun getLastOpenedAt(): Long =
        AppPreferences.getEmailValidationDisplayTime(context)
    override fun setLastOpenedAt(value: Long) {
        AppPreferences.setEmailValidationDisplayTime(context, value)
    }
    override fun getExpiresAt(): Long =
        AppPreferences.getInactiveQuickSettingsToastDisplayTime(context)
    override fun setExpiresAt(value: Long) {
        AppPreferences.setInactiveQuickSettingsToastDisplayTime(context, value)
    }
    override fun getEmail(): String? =
        preferences.value<String>("keyGlobalColorSchemeId", null)
    override fun setEmail(value: String?) {
        preferences.putValue("keyGlobalColorSchemeId", value)
    }
    override fun getStartedAt(): Long =
        AppPreferences.getConnectionImpactByMobileDataDisplayTime(context)
    override fun setStartedAt(value: Long) {
        AppPreferences.setConnectionImpactByMobileDataDisplayTime(context, value)
    }
    /**
     * Language and the sound flag live in the injected store rather than SharedPreferences, so how
     * they persist depends on that store.
     */
    override fun getLanguage(): String =
        dateTimeFormatDataSource.token
    override fun setLanguage(value: String) { dateTimeFormatDataSource.token = value }
    override fun isSoundEnabled(): Boolean =
        dateTimeFormatDataSource.isEnabled
    override fun setSoundEnabled(value: Boolean) { dateTimeFormatDataSource.isEnabled = value }
    /**
     * Yields false until setVibrationEnabled has written the key.
     */
    override fun isVibrationEnabled(): Boolean =
        preferences.loadValue("keyIsCatchMarkDisplayAsList", false)
    override fun setVibrationEnabled(value: Boolean) {
        preferences.putValue("keyIsCatchMarkDisplayAsList", value)
    }
    override fun isDarkMode(): Boolean =
        preferences.loadValue("keyIsPlaceMarkDisplayAsList", false)
    override fun setDarkMode(value: Boolean) {
        preferences.putValue("keyIsPlaceMarkDisplayAsList", value)
    }
    override fun getLastSyncAt(): Long =
        AppPreferences.getMissingMapPackageToastDisplayTime(context)
    override fun setLastSyncAt(value: Long) {
        AppPreferences.setMissingMapPackageToastDisplayTime(context, value)
    }
    override fun getUnits(): Units =
        AppPreferences.getUnits(context)
    override fun setUnits(value: Units) {
        AppPreferences.setUnits(context, value)
    }
    /**
     * The default ordinal 0 goes through MapTypeMapper like any stored value, and any ordinal with
     * no mapping comes out as Standard.
     */
    override fun getAccount(): Flow<ScanMode> =
        SonarModeFlow(
            preferences.getFlow(
                keyName = "keySonarMode",
                defValue = 0
            )
        )
    /**
     * The whole DeveloperMode object is stored under one key, with a fresh DeveloperMode() as the
     * default. getConfig reads the same key as a flow.
     */
    override fun getDeveloperMode(): DeveloperMode =
        preferences.loadValue(
            key = "keyDeveloperModeState",
            default = (DeveloperMode())
        )
    override fun setDeveloperMode(value: DeveloperMode) {
        preferences.putValue("keyDeveloperModeState", value)
    }
    override fun getConfig(): Flow<DeveloperMode> =
        preferences.getFlow(
            keyName = "keyDeveloperModeState",
            defValue = (DeveloperMode())
        )
    override fun isLoggedIn(): Boolean =
        AppPreferences.getDoNotShowLowPowerModeDialog(context)
    override fun setLoggedIn(value: Boolean) {
        AppPreferences.setDoNotShowLowPowerModeDialog(context, value)
    }
    /**
     * Returns 100 when the key is unset; setVersionCode writes the same key.
     */
    override fun getVersionCode(): Int =
        preferences.loadValue(
            key = "keySplitScreenPercent",
            default = 100
        )
    override fun setVersionCode(value: Int) {
        preferences.putValue("keySplitScreenPercent", value)
    }
    /**
     * An ordinal with no mapping falls back to Standard. setMapStyle stores the ordinal from
     * MapTypeMapper.toOrdinal, so the two use the same conversion.
     */
    override fun getMapStyle(): ScanMode =
        MapTypeMapper.fromOrdinal(AppPreferences.getSonarMode(context))
            ?: ScanMode.Standard
    override fun setMapStyle(value: ScanMode) {
        AppPreferences.setSonarMode(context, MapTypeMapper.toOrdinal(value))
    }
    /**
     * An unset key emits Units.METRIC.value, so collectors receive Units.fromValue of that value.
     */
    override fun getPreferences(): Flow<Units> =
        UnitsFlow(
            preferences.getFlow(
                keyName = "keyUnits",
                defValue = (Units.METRIC.value)
            )
        )
    /**
     * This is a computed getter rather than a stored field, so every use calls
     * AppPreferences.getPreferences again. JvmName sets the JVM getter name to sharedPreferences.
     */
    @get:JvmName("sharedPreferences")
    private val preferences: SharedPreferences get() = AppPreferences.getPreferences(context)

    // Maps the stored sonar mode ordinal to a ScanMode, falling back to Standard.
    private class SonarModeFlow(
        private val upstream: Flow<Int>
    ) : Flow<ScanMode> {
        // The flow is cold: each collect subscribes to upstream anew and forwards its values
        // through a mapping collector without buffering.
        override suspend fun collect(collector: FlowCollector<ScanMode>) {
            upstream.collect(SonarModeFlowCollector(collector))
        }
    }
    private class SonarModeFlowCollector(
        private val collector: FlowCollector<ScanMode>
    ) : FlowCollector<Int> {
        /**
         * Conversion runs once per upstream emission, so each stored int becomes exactly one
         * ScanMode.
         */
        override suspend fun emit(value: Int) {
            collector.emit(MapTypeMapper.fromOrdinal(value) ?: ScanMode.Standard)
        }
    }

    // Maps the stored units value to Units.
    private class UnitsFlow(
        private val upstream: Flow<Int>
    ) : Flow<Units> {
        /**
         * Like SonarModeFlow, each collection starts a fresh upstream collection.
         */
        override suspend fun collect(collector: FlowCollector<Units>) {
            upstream.collect(UnitsFlowCollector(collector))
        }
    }
    private class UnitsFlowCollector(
        private val collector: FlowCollector<Units>
    ) : FlowCollector<Int> {
        /**
         * Units.fromValue decides the result for each int, including ints that match no Units
         * entry.
         */
        override suspend fun emit(value: Int) {
            collector.emit(Units.fromValue(value))
        }
    }
}
