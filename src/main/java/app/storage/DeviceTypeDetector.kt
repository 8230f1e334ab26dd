/*
 * Classifies a device name into a SonarType by matching it against name patterns, and reports a
 * setting as present whenever a name is recognised.
 */
package app.storage

import app.connection2.SonarType

class DeviceTypeDetector : SettingsStore {

    companion object {
        private val wifiSonarPattern = Regex("Sonarix ((PRO\\+?2?)|(CHIRP2?\\+?)|(CHIRP?\\+?2)|(Start))\\s?[A-Z_0-9]{4}")
        private val bluetoothSonarPattern = Regex("Sonarix-[A-Z_0-9]{4}")
        private val rangeExtenderPattern = Regex("Sonarix (Extender)\\s?[A-Z_0-9]{4}")
        private val welmeNoPattern = Regex("Sonarix (Quest|Boat|Drone)\\s?[A-Z_0-9]{4}")
    }

    override fun getConfig(name: String): SonarType {
        // The patterns are tried in order and the first match wins; contains matches anywhere in
        // the name, so extra surrounding text still matches.
        return when {
            name.contains(wifiSonarPattern) -> SonarType.WifiSonar.INSTANCE
            name.contains(bluetoothSonarPattern) -> SonarType.BluetoothSonar.INSTANCE
            name.contains(rangeExtenderPattern) -> SonarType.RangeExtender.INSTANCE
            name.contains(welmeNoPattern) -> SonarType.WelmeNo.INSTANCE
            else -> SonarType.Unknown.INSTANCE
        }
    }

    override fun hasSetting(name: String): Boolean {
        // True for every name that matches one of the four patterns.
        return getConfig(name) != SonarType.Unknown.INSTANCE
    }
}
