/*
 * Holds Compose-observable state for a tips overlay. Calling show records the device model and
 * scan type and then makes the overlay visible, while reset hides it and restores the defaults. A
 * separate helper opens the system data usage settings from a given context.
 */
package app.bathymetry3

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.display2.ScanMode as BathymetryType
import device.DeeperModel as DeviceModel

class TipsScreenState {
    var visible by mutableStateOf(false)
    var model by mutableStateOf(DeviceModel.UNKNOWN)
    /**
     * Stays null until show is called, and becomes null again after reset.
     */
    var type by mutableStateOf<BathymetryType?>(null)

    fun reset() {
        visible = false;
        model = DeviceModel.UNKNOWN
        type = null
    }

    fun show(model: DeviceModel, type: BathymetryType) {
        this.model = model
        this.type = type
        visible = true
    }

    fun openDataUsageSettings(context: Context) {
        // Falls back to the network operator settings when data usage settings cannot be opened
        try {
            val intent = Intent(Settings.ACTION_DATA_USAGE_SETTINGS)
            // Any exception from startActivity, such as no activity handling the action, leads to
            // the fallback below. An exception thrown by the fallback is not caught.
            context.startActivity(intent)
        } catch (ingored: Exception) {
            val intent = Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS)
            context.startActivity(intent)
        }
    }
}
