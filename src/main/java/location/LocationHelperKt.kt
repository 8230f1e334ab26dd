/*
 * Coroutine and Location helpers. awaitLastLocation suspends until the fused client's
 * last-location task either succeeds or fails. withCurrentTime overwrites the timestamp of
 * GPS-provider fixes in place.
 */
package location

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun FusedLocationProviderClient.awaitLastLocation(): Location? =
    suspendCancellableCoroutine { cont ->
        lastLocation
            .addOnSuccessListener(SuccessListener {
                // A task result of null resumes the caller with null.
                cont.resume(it as Location?)
            })
            .addOnFailureListener {
                // A failed task makes the suspended call throw that task's exception.
                cont.resumeWithException(it)
            }
    }

// GPS fixes are stamped with the device's current time.
fun Location.withCurrentTime() = apply {
    // Non-GPS fixes keep their own time, and apply returns the same mutated instance.
    if (isGpsLocation) {
        time = System.currentTimeMillis()
    }
}

val Location.isGpsLocation get() = provider == LocationManager.GPS_PROVIDER
