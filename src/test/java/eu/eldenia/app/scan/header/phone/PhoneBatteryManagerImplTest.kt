/*
 * Checks that PhoneBatteryManagerImpl turns a power-connected broadcast and a battery-changed
 * broadcast into one BatteryInfo state, and that after unregister() a further broadcast leaves
 * that state as it was. Each intent is handed by hand to those receivers left on the application
 * whose filter holds its action, so register() must run before any delivery.
 */
package eu.eldenia.app.scan.header.phone

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import app.location2.DeviceCapabilities
import device.battery.BatteryInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneBatteryManagerImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun broadcastsUpdateChargingAndLevelUntilUnregistered() {
        val manager = PhoneBatteryManagerImpl(context, DeviceCapabilities(context))
        manager.register()
        // Delivered straight to the receivers that register() left with the application.
        val deliver = { intent: Intent ->
            shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
                .filter { it.intentFilter.hasAction(intent.action) }
                .forEach { it.broadcastReceiver.onReceive(context, intent) }
        }

        deliver(Intent(Intent.ACTION_POWER_CONNECTED))
        deliver(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        // Charging comes from the power-connected intent, and the level is 45 of a scale of 50,
        // which reads as 90 percent.
        assertEquals(BatteryInfo(true, 90), manager.state.value)

        manager.unregister()
        deliver(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Unregistered, the manager leaves no matching receiver, so the disconnect reaches nothing
        // and the state still reads charging at 90.
        assertEquals(BatteryInfo(true, 90), manager.state.value)
    }
}
