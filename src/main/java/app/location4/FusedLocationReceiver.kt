/*
 * Provides device locations from the fused provider, either as the last known fix or as a flow of
 * updates. Reading lastLocation blocks the calling thread until awaitLastLocation finishes. Each
 * time locationUpdates is collected, a new callback is registered on the main looper. That
 * callback forwards every location in each result into the flow, and it is unregistered when the
 * collector cancels or the flow closes.
 */
package app.location4

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import timber.log.Timber
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.runBlocking
import location.awaitLastLocation

class FusedLocationReceiver(private val client: FusedLocationProviderClient) :
  LocationReceiver {
  override val lastLocation: Location?
    get() {
      Timber.i("getter lastLocation called")
      // runBlocking suspends nothing; it blocks the caller's thread until the lookup completes.
      return runBlocking { client.awaitLastLocation() }
    }

  override fun locationUpdates(interval: Long): Flow<Location?> =
    createLocationFlow(client, interval)

  fun createLocationFlow(
    client: FusedLocationProviderClient,
    interval: Long
  ): Flow<Location?> {
    return callbackFlow<Location?> {
      val callback = FusedLocationCallback(this)
      // Setting the fastest interval equal to interval keeps updates from arriving more often than
      // every interval milliseconds.
      val request = LocationRequest.create()
        .setInterval(interval)
        .setFastestInterval(interval)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

      // If registration fails, the flow is closed with that exception, so the collector sees it
      // thrown.
      client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        .addOnFailureListener { e ->
          close(e)
        }

      // This keeps the producer open until the collector cancels, and then unregisters the
      // callback.
      awaitClose {
        client.removeLocationUpdates(callback)
      }
    }
  }

  private class FusedLocationCallback(
    private val channel: ProducerScope<Location?>
  ) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
      for (location in result.locations) {
        // trySend fails when the channel is closed or cannot accept the element; getOrThrow turns
        // that into an exception, which is logged, and the location is dropped.
        runCatching { channel.trySend(location).getOrThrow() }
          .onFailure { e ->
            Timber.e(e, "onLocationResult: error while calling SendChannel::offer")
          }
      }
    }
  }
}
