package app.location4

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * A source of the phone's position: the last known fix, and a flow of fixes at a given interval
 * (in milliseconds). FusedLocationReceiver and NativeLocationReceiver are its two forms.
 */
interface LocationReceiver {
    val lastLocation: Location?

    fun locationUpdates(interval: Long): Flow<Location?>
}
