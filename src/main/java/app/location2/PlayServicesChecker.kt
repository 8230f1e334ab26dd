/*
 * Treats Play services as present unless the check reports it missing or invalid, so results such
 * as update-required still count as available.
 */
package app.location2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(val context: Context) {
    fun isPlayServicesAvailable(): Boolean {
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return resultCode != ConnectionResult.SERVICE_MISSING &&
                resultCode != ConnectionResult.SERVICE_INVALID
    }
}
