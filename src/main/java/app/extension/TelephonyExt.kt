package app.extension

import android.telephony.TelephonyManager

/**
 * True when the SIM is ready and data is in any state but disconnected.
 */
internal fun TelephonyManager.hasActiveData(): Boolean {
    return simState == TelephonyManager.SIM_STATE_READY &&
            dataState != TelephonyManager.DATA_DISCONNECTED
}
