/*
 * Wraps one private SharedPreferences file named "prefs" with typed getters and setters for dialog
 * flags, display times, sonar mode, measurement units and the saved default connector. Every
 * method looks up the file from the Context it is passed, so the object holds no state of its own.
 * Writes go through the core-ktx edit block, which applies asynchronously. Getters return a fixed
 * default when a key was never written.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import eu.eldenia.core.enums.Units

// Access to application preferences source
object AppPreferences {

    /**
     * These key strings are persisted on the device, so renaming any of them orphans values
     * already stored under the old string.
     */
    private const val NAME = "prefs"
    private const val KEY_DO_NOT_SHOW_LOW_POWER_MODE_DIALOG = "keyDoNotShowLowPowerModeDialog"
    private const val KEY_SONAR_MODE = "keySonarMode"
    private const val KEY_CONNECTION_IMPACT_BY_MOBILE_DATA_DISPLAY_TIME = "keyConnectionImpactByMobileDataDisplayTime"
    private const val KEY_DEFAULT_CONNECTOR_BL = "keyDefaultConnectorBL"
    private const val KEY_DEFAULT_CONNECTOR_FW = "keyDefaultConnectorFW"
    private const val KEY_DEFAULT_CONNECTOR_HW = "keyDefaultConnectorHW"
    private const val KEY_DEFAULT_CONNECTOR_MAC = "keyDefaultConnectorMAC"
    private const val KEY_DEFAULT_CONNECTOR_MCU = "keyDefaultConnectorMCU"
    private const val KEY_DEFAULT_CONNECTOR_ADDRESS = "keyDefaultConnectorAddress"
    private const val KEY_DEFAULT_CONNECTOR_NAME = "keyDefaultConnectorName"
    private const val KEY_DEFAULT_CONNECTOR_TAG = "keyDefaultConnectorTag"
    private const val KEY_UNITS = "keyUnits"
    /**
     * The stored key string differs from this constant's name. getDalnoRoDisplayTime reads it.
     */
    private const val KEY_REWARD_FOR_SCANS_DISPLAY_TIME = "keyDalnoRoDisplayTime"
    private const val KEY_EMAIL_VALIDATION_DISPLAY_TIME = "keyEmailValidationDisplayTime"

    @Suppress("MagicNumber", "unused")
    fun clear(context: Context) {
        // Removes every key in the file, including the connector and units settings, through an
        // asynchronous apply.
        getPreferences(context).edit().clear().apply()
    }

    /**
     * All accessors go through here, so they share the one file. MODE_PRIVATE keeps that file
     * readable only by this app.
     */
    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun setDoNotShowLowPowerModeDialog(context: Context, isChecked: Boolean) {
        // The edit block commits the change with apply, so readers see the value at once but it
        // reaches disk later.
        getPreferences(context).edit {
            putBoolean(KEY_DO_NOT_SHOW_LOW_POWER_MODE_DIALOG, isChecked)
        }
    }

    fun getDoNotShowLowPowerModeDialog(context: Context): Boolean {
        // Defaults to false, so the flag reads as unchecked until it is set.
        return getPreferences(context).getBoolean(KEY_DO_NOT_SHOW_LOW_POWER_MODE_DIALOG, false)
    }

    fun setSonarMode(context: Context, mode: Int) {
        getPreferences(context).edit {
            putInt(KEY_SONAR_MODE, mode)
        }
    }

    /**
     * Returns -1 when no mode has been saved.
     */
    fun getSonarMode(context: Context): Int {
        return getPreferences(context).getInt(
            KEY_SONAR_MODE,
            -1
        )
    }

    fun setConnectionImpactByMobileDataDisplayTime(context: Context, time: Long) {
        getPreferences(context).edit {
            putLong(KEY_CONNECTION_IMPACT_BY_MOBILE_DATA_DISPLAY_TIME, time)
        }
    }

    fun getConnectionImpactByMobileDataDisplayTime(context: Context): Long {
        // Returns 0 when no time has been stored yet.
        return getPreferences(context).getLong(KEY_CONNECTION_IMPACT_BY_MOBILE_DATA_DISPLAY_TIME, 0)
    }

    fun setEmailValidationDisplayTime(context: Context, time: Long) {
        getPreferences(context).edit {
            putLong(KEY_EMAIL_VALIDATION_DISPLAY_TIME, time)
        }
    }

    /**
     * Reads KEY_REWARD_FOR_SCANS_DISPLAY_TIME and defaults to 0.
     */
    fun getDalnoRoDisplayTime(context: Context): Long {
        return getPreferences(context).getLong(KEY_REWARD_FOR_SCANS_DISPLAY_TIME, 0)
    }

    fun getEmailValidationDisplayTime(context: Context): Long {
        return getPreferences(context).getLong(KEY_EMAIL_VALIDATION_DISPLAY_TIME, 0)
    }

    /**
     * Address, name and tag are written in one edit, so they are applied together.
     */
    fun setDefaultConnectorIdentity(context: Context, address: String, displayName: String, tag: Int) {
        getPreferences(context).edit {
            putString(KEY_DEFAULT_CONNECTOR_ADDRESS, address)
                .putString(KEY_DEFAULT_CONNECTOR_NAME, displayName)
                .putInt(KEY_DEFAULT_CONNECTOR_TAG, tag)
        }
    }

    fun setDefaultConnectorVersions(
        context: Context,
        bl: String?,
        fw: String?,
        hw: String?,
        mac: String?,
        mcu: String?
    ) {
        // A null argument removes that key rather than storing null, so the matching getter then
        // returns its null default.
        getPreferences(context).edit {
                putString(KEY_DEFAULT_CONNECTOR_BL, bl)
                    .putString(KEY_DEFAULT_CONNECTOR_FW, fw)
                    .putString(KEY_DEFAULT_CONNECTOR_HW, hw)
                    .putString(KEY_DEFAULT_CONNECTOR_MAC, mac)
                    .putString(KEY_DEFAULT_CONNECTOR_MCU, mcu)
            }
    }

    fun getDefaultConnectorAddress(context: Context): String? {
        // Address and name are null until setDefaultConnectorIdentity runs, and again after
        // removeDefaultConnector.
        return getPreferences(context).getString(KEY_DEFAULT_CONNECTOR_ADDRESS, null)
    }

    fun getDefaultConnectorName(context: Context): String? {
        return getPreferences(context).getString(KEY_DEFAULT_CONNECTOR_NAME, null)
    }

    fun getDefaultConnectorTag(context: Context): Int {
        // Returns -1 when no connector tag is saved.
        return getPreferences(context).getInt(KEY_DEFAULT_CONNECTOR_TAG, -1)
    }

    fun getDefaultConnectorBl(context: Context): String? {
        // Version getters return null when unset, or when null was passed to
        // setDefaultConnectorVersions.
        return getPreferences(context).getString(KEY_DEFAULT_CONNECTOR_BL, null)
    }

    fun getDefaultConnectorFw(context: Context): String? {
        return getPreferences(context).getString(KEY_DEFAULT_CONNECTOR_FW, null)
    }

    fun getDefaultConnectorHw(context: Context): String? {
        return getPreferences(context).getString(KEY_DEFAULT_CONNECTOR_HW, null)
    }

    fun getDefaultConnectorMac(context: Context): String? {
        return getPreferences(context).getString(KEY_DEFAULT_CONNECTOR_MAC, null)
    }

    /**
     * Clears the identity and version keys together, including the MCU key that
     * setDefaultConnectorVersions writes.
     */
    fun removeDefaultConnector(context: Context) {
        getPreferences(context).edit {
            remove(KEY_DEFAULT_CONNECTOR_ADDRESS)
                .remove(KEY_DEFAULT_CONNECTOR_NAME)
                .remove(KEY_DEFAULT_CONNECTOR_TAG)
                .remove(KEY_DEFAULT_CONNECTOR_BL)
                .remove(KEY_DEFAULT_CONNECTOR_FW)
                .remove(KEY_DEFAULT_CONNECTOR_HW)
                .remove(KEY_DEFAULT_CONNECTOR_MAC)
                .remove(KEY_DEFAULT_CONNECTOR_MCU)
        }
    }

    fun setUnits(context: Context, unit: Units) {
        getPreferences(context).edit {
            // Stores the enum's integer value, not its name, so existing stored integers depend on
            // those values staying the same.
            putInt(KEY_UNITS, unit.value)
        }
    }

    fun getUnits(context: Context): Units {
        // Falls back to METRIC's value when unset, then maps the integer back through
        // Units.fromValue.
        return Units.fromValue(getPreferences(context).getInt(KEY_UNITS, Units.METRIC.value))
    }

    private const val KEY_MISSING_MAP_PACKAGE_TOAST_DISPLAY_TIME =
        "keyMissingMapPackageToastDisplayTime"
    private const val KEY_INACTIVE_QUICK_SETTINGS_TOAST_DISPLAY_TIME =
        "keyInactiveQuickSettingsToastDisplayTime"

    fun setMissingMapPackageToastDisplayTime(context: Context, time: Long) {
        getPreferences(context).edit {
            putLong(KEY_MISSING_MAP_PACKAGE_TOAST_DISPLAY_TIME, time)
        }
    }

    fun getMissingMapPackageToastDisplayTime(context: Context): Long {
        // Both toast display times default to 0L when never stored.
        return getPreferences(context).getLong(KEY_MISSING_MAP_PACKAGE_TOAST_DISPLAY_TIME, 0L)
    }

    fun setInactiveQuickSettingsToastDisplayTime(context: Context, time: Long) {
        getPreferences(context).edit {
            putLong(KEY_INACTIVE_QUICK_SETTINGS_TOAST_DISPLAY_TIME, time)
        }
    }

    fun getInactiveQuickSettingsToastDisplayTime(context: Context): Long {
        return getPreferences(context)
            .getLong(KEY_INACTIVE_QUICK_SETTINGS_TOAST_DISPLAY_TIME, 0L)
    }
}
