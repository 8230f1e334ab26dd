/*
 * Reports battery state and location hardware features from Android system services. Each property
 * getter queries the system again on every read, and nothing is cached.
 */
package app.location2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import androidx.core.content.ContextCompat

class DeviceCapabilities(private val context: Context) {
    val batteryLevel: Int
        get() {
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // Returns the remaining capacity as a percentage of a full charge.
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }

    val isPowerConnected: Boolean
        get() {
            // A null receiver does not stay registered. The call only returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null, and a null counts as -1.
            val batteryIntent =
                ContextCompat.registerReceiver(context, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED)
            val plugged = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
            // Only USB, AC and wireless count as connected. Any other value, including 0 for
            // unplugged and the -1 fallback, gives false.
            return plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged ==
                    BatteryManager.BATTERY_PLUGGED_WIRELESS
        }

    /**
     * True if the device declares GPS, network or general location support. hasGpsFeature checks
     * GPS alone.
     */
    val hasLocationFeature: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) || context.packageManager.hasSystemFeature(
            PackageManager.FEATURE_LOCATION_NETWORK
        ) || context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)

    val hasGpsFeature: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
}
