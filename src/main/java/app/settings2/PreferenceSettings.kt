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
import maintenance.getValue
import maintenance.putValue

/**
 * UserSettings spread over two stores: SharedPreferences from AppPreferences, plus
 * PreferencesStore for language and soundEnabled.
 */
class PreferenceSettings(
    private val context: Context,
    private val dateTimeFormatDataSource: PreferencesStore
) : UserSettings {
    /**
     * Read-only here; no setter writes this value.
     */
    override val createdAt: Long
        get() = AppPreferences.getDalnoRoDisplayTime(context)
    override var name: String?
        get() = preferences.getValue("keyPersonalColorSchemeId", null)
        set(value) {
            preferences.putValue("keyPersonalColorSchemeId", value)
        }
    override var lastOpenedAt: Long
        get() = AppPreferences.getEmailValidationDisplayTime(context)
        set(value) {
            AppPreferences.setEmailValidationDisplayTime(context, value)
        }
    override var expiresAt: Long
        get() = AppPreferences.getInactiveQuickSettingsToastDisplayTime(context)
        set(value) {
            AppPreferences.setInactiveQuickSettingsToastDisplayTime(context, value)
        }
    override var email: String?
        get() = preferences.getValue("keyGlobalColorSchemeId", null)
        set(value) {
            preferences.putValue("keyGlobalColorSchemeId", value)
        }
    override var startedAt: Long
        get() = AppPreferences.getConnectionImpactByMobileDataDisplayTime(context)
        set(value) {
            AppPreferences.setConnectionImpactByMobileDataDisplayTime(context, value)
        }
    override var language: String
        get() = dateTimeFormatDataSource.token
        set(value) { dateTimeFormatDataSource.token = value }
    override var soundEnabled: Boolean
        get() = dateTimeFormatDataSource.enabled
        set(value) { dateTimeFormatDataSource.enabled = value }
    override var vibrationEnabled: Boolean
        get() = preferences.getValue("keyIsCatchMarkDisplayAsList", false)
        set(value) {
            preferences.putValue("keyIsCatchMarkDisplayAsList", value)
        }
    override var darkMode: Boolean
        get() = preferences.getValue("keyIsPlaceMarkDisplayAsList", false)
        set(value) {
            preferences.putValue("keyIsPlaceMarkDisplayAsList", value)
        }
    override var lastSyncAt: Long
        get() = AppPreferences.getMissingMapPackageToastDisplayTime(context)
        set(value) {
            AppPreferences.setMissingMapPackageToastDisplayTime(context, value)
        }
    override var units: Units
        get() = AppPreferences.getUnits(context)
        set(value) {
            AppPreferences.setUnits(context, value)
        }
    /**
     * Reads the raw int under "keySonarMode", with 0 when the key is absent, and maps it through
     * SonarModeFlow, so an ordinal MapTypeMapper doesn't know still yields ScanMode.Standard.
     */
    override val account: Flow<ScanMode>
        get() = SonarModeFlow(
            preferences.getFlow(
                keyName = "keySonarMode",
                defValue = 0
            )
        )
    override var developerMode: DeveloperMode
        get() = preferences.getValue(
            keyName = "keyDeveloperModeState",
            defValue = (DeveloperMode())
        )
        set(value) {
            preferences.putValue("keyDeveloperModeState", value)
        }
    /**
     * Shares "keyDeveloperModeState" and the DeveloperMode() default with developerMode, so both
     * report the same state for an empty key.
     */
    override val developerModeFlow: Flow<DeveloperMode>
        get() = preferences.getFlow(
            keyName = "keyDeveloperModeState",
            defValue = (DeveloperMode())
        )
    override var loggedIn: Boolean
        get() = AppPreferences.getDoNotShowLowPowerModeDialog(context)
        set(value) {
            AppPreferences.setDoNotShowLowPowerModeDialog(context, value)
        }
    /**
     * Defaults to 100 when "keySplitScreenPercent" has never been written.
     */
    override var versionCode: Int
        get() = preferences.getValue(
            keyName = "keySplitScreenPercent",
            defValue = 100
        )
        set(value) {
            preferences.putValue("keySplitScreenPercent", value)
        }
    /**
     * Same fallback as the account flow: an ordinal MapTypeMapper can't map reads back as
     * ScanMode.Standard. Writes store MapTypeMapper.toOrdinal, so the two must stay inverse.
     */
    override var mapStyle: ScanMode
        get() = MapTypeMapper.fromOrdinal(AppPreferences.getSonarMode(context))
            ?: ScanMode.Standard
        set(value) {
            AppPreferences.setSonarMode(context, MapTypeMapper.toOrdinal(value))
        }
    /**
     * When "keyUnits" is unset the flow starts from Units.METRIC.value before conversion.
     */
    override val unitsFlow: Flow<Units>
        get() = UnitsFlow(
            preferences.getFlow(
                keyName = "keyUnits",
                defValue = (Units.METRIC.value)
            )
        )
    /**
     * Fetched from AppPreferences on every access rather than cached, so each read or write goes
     * to whatever instance getPreferences returns at that moment.
     */
    private val preferences: SharedPreferences get() = AppPreferences.getPreferences(context)

    // Maps the stored sonar mode ordinal to a ScanMode, falling back to Standard.
    private class SonarModeFlow(
        private val upstream: Flow<Int>
    ) : Flow<ScanMode> {
        // Each collect opens a fresh upstream collection and converts every int as it arrives.
        override suspend fun collect(collector: FlowCollector<ScanMode>) {
            upstream.collect(SonarModeFlowCollector(collector))
        }
    }
    private class SonarModeFlowCollector(
        private val collector: FlowCollector<ScanMode>
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            collector.emit(MapTypeMapper.fromOrdinal(value) ?: ScanMode.Standard)
        }
    }

    // Maps the stored units value to Units.
    private class UnitsFlow(
        private val upstream: Flow<Int>
    ) : Flow<Units> {
        override suspend fun collect(collector: FlowCollector<Units>) {
            upstream.collect(UnitsFlowCollector(collector))
        }
    }
    private class UnitsFlowCollector(
        private val collector: FlowCollector<Units>
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            collector.emit(Units.fromValue(value))
        }
    }
}
