/*
 * Tracks the phone's charging flag and battery percentage and exposes them as a read-only
 * StateFlow. The state starts from values read from DeviceCapabilities, and after that a broadcast
 * receiver rewrites it whenever power-connected, power-disconnected or battery-changed broadcasts
 * arrive. Updates only flow between a call to register and the matching call to unregister, so
 * callers should pair the two.
 */
package eu.eldenia.app.scan.header.phone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import batterymanager.PhoneBatteryManager
import device.battery.BatteryInfo
import app.location2.DeviceCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

class PhoneBatteryManagerImpl(
    private val context: Context,
    deviceUtils: DeviceCapabilities,
) : PhoneBatteryManager {
    /**
     * Seeded from deviceUtils so collectors have a value before the first broadcast, and only the
     * receiver below writes to it afterwards.
     */
    private val mutableState = MutableStateFlow(
        BatteryInfo(
            deviceUtils.isPowerConnected,
            deviceUtils.batteryLevel
        )
    )
    override val state: StateFlow<BatteryInfo> = mutableState.asStateFlow()

    private val broadcastReceiver = object : BroadcastReceiver() {
        // Scales the raw level to a percentage of the reported scale and truncates the result, so
        // level 50 with scale 100 gives 50 / 100.0 * 100 = 50.
        private fun getBatteryPercent(intent: Intent): Int {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            return (level / scale.toFloat() * 100).toInt()
        }

        override fun onReceive(context: Context, intent: Intent) {
            Logger.instance.log("PhoneBatteryManager intent action = [${intent.action}]")
            when (intent.action) {
                // Each broadcast type owns one field: connect and disconnect replace only the
                // charging flag and keep the last level, while battery-changed keeps the flag and
                // replaces only the level.
                Intent.ACTION_POWER_CONNECTED -> mutableState.update { it.copy(true, it.batteryLevel) }
                Intent.ACTION_POWER_DISCONNECTED -> mutableState.update { it.copy(false, it.batteryLevel) }
                Intent.ACTION_BATTERY_CHANGED -> mutableState.update {
                    it.copy(
                        it.isCharging, getBatteryPercent(
                            intent
                        )
                    )
                }
            }
        }
    }

    override fun register() {
        val intentFilter = IntentFilter().apply {
            // Battery-changed is a sticky broadcast, so the current level is delivered soon after
            // registering, not only on the next change.
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }

        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Removes the same receiver instance that register added, and Android throws if it is not
     * currently registered.
     */
    override fun unregister() {
        context.unregisterReceiver(broadcastReceiver)
    }
}
