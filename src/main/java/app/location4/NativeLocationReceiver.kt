/*
 * Delivers LocationManager fixes from the GPS and network providers only. lastLocation returns the
 * newest cached fix from those providers that passes locationFilter, or null when there is none or
 * when any call throws. locationUpdates builds one callbackFlow per provider and merges them, so a
 * collector receives fixes from both sources in the order they arrive. Each per-provider listener
 * is removed when its flow completes or is cancelled.
 */
package app.location4

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import app.location3.LocationFilter
import timber.log.Timber
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge

class NativeLocationReceiver(
  private val locationManager: LocationManager,
  private val locationFilter: LocationFilter
) : LocationReceiver {

  override val lastLocation: Location?
    get() {
      return runCatching {
        // getLastKnownLocation may return null, and those entries are dropped. Example: if a GPS
        // fix has time 1000 and a network fix has time 2000 and both match the filter, sorting
        // newest first returns the network fix.
        allProviders()
          .mapNotNull(locationManager::getLastKnownLocation)
          .filter(locationFilter::matches)
          .sortedWith(LocationTimeComparator())
          .firstOrNull()
      }
        .onFailure { error -> Timber.tag("NativeLocationReceiver").e(error) }
        .getOrNull()
    }

  override fun locationUpdates(interval: Long): Flow<Location?> {
    // toList materialises the sequence because merge works on an Iterable of flows. As a result,
    // the provider set is fixed when locationUpdates is called, not when the flow is collected.
    return allProviders()
      .map { provider -> providerUpdates(locationManager, provider, interval) }
      .toList()
      .merge()
  }

  fun allProviders(): Sequence<String> {
    // Filtering is by provider name only: a provider is kept whenever it is GPS or network,
    // whether or not it is currently switched on.
    return locationManager.allProviders
      .asSequence()
      .filter { provider -> provider in enabledProviders }
  }

  private fun providerUpdates(
    locationManager: LocationManager, provider: String, interval: Long
  ): Flow<Location?> {
    return callbackFlow {
      Timber.tag("NativeLocationReceiver")
        .i("allProviders = [${locationManager.allProviders}]")
      Timber.tag("NativeLocationReceiver")
        .i("allEnabledProviders = [${locationManager.getProviders(true)}]")
      val listener = NativeLocationListener(this)
      runCatching {
        // Requests updates with a minimum distance of 1 metre, delivered on the main looper.
        this@NativeLocationReceiver.locationManager.requestLocationUpdates(
          provider, interval, 1.toFloat(),
          listener, Looper.getMainLooper()
        )
      }.onFailure { error ->
        Timber.tag("NativeLocationReceiver").e(error)
        // close without a cause ends only this provider's flow normally; the merged flow keeps
        // emitting from the other provider.
        close()
      }
      awaitClose {
        this@NativeLocationReceiver.locationManager.removeUpdates(listener)
      }
    }
  }

  private class NativeLocationListener(
    private val channel: ProducerScope<Location?>
  ) : LocationListener {

    override fun onLocationChanged(location: Location) {
      Timber.tag("NativeLocationReceiver")
        .i("onLocationChanged called with accuracy = [${location.accuracy}]")
      // A failed send is logged and that location is dropped; the listener stays registered.
      runCatching { channel.trySend(location).getOrThrow() }
        .onFailure { error ->
          Timber.e(error, "onLocationResult: error while calling SendChannel::offer")
        }
    }

    override fun onProviderDisabled(provider: String) {
      Timber.tag("NativeLocationReceiver")
        .i("onProviderDisabled() called with: provider = [$provider]")
    }

    override fun onProviderEnabled(provider: String) {
      Timber.tag("NativeLocationReceiver")
        .i("onProviderEnabled() called with: provider = [$provider]")
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
      Timber.tag("NativeLocationReceiver")
        .i(
          "onStatusChanged() called with: provider = [$provider], status = [$status], " +
            "extras = [$extras]"
        )
    }
  }

  // Orders locations newest first.
  private class LocationTimeComparator : Comparator<Location> {
    override fun compare(a: Location, b: Location): Int {
      // Arguments are swapped to sort descending: with a.time 5 and b.time 9 the result is
      // positive, so a sorts after b.
      return b.time.compareTo(a.time)
    }
  }

  companion object {
    /**
     * The whitelist consulted by allProviders. Any other provider, such as passive, is never
     * queried or subscribed.
     */
    private val enabledProviders = listOf(
      LocationManager.GPS_PROVIDER,
      LocationManager.NETWORK_PROVIDER
    )
  }
}
