package app.device4

import app.network2.ApplicationInfo2

internal class HardwareDeviceId(
    private val applicationInfo: ApplicationInfo2,
) : DeviceIdSource {

    override fun getDeviceId(): String {
        var deviceId = applicationInfo.getAndroidId()
        // Known shared value returned by some devices, not usable as an id
        if (deviceId == "9774d56d682e549c") {
            deviceId = applicationInfo.getFallbackDeviceId()
        }

        // Both the Android id and the fallback can come back empty. Callers get an exception
        // rather than an empty id.
        if (deviceId.isEmpty()) {
            throw Exception("Unable to get DeviceId from hardware info")
        }
        return deviceId
    }
}
