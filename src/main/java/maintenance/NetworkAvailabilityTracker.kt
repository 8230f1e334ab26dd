/*
 * Publishes the device's default-network availability as a StateFlow that starts at NotAvailable.
 * Constructing the tracker registers a ConnectivityManager default-network callback. Each
 * capability change then publishes a new Available, and a lost network publishes NotAvailable.
 * Readers either take the current value or collect the read-only flow. Unregistration is tied to
 * finalize.
 */
package maintenance

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkAvailabilityTracker(
    private val context: Context,
    private val connectivityManager: ConnectivityManager
) {
    /**
     * This state is shared with the callback, which is the only writer.
     */
    private val availabilityState: MutableStateFlow<NetworkAvailability> =
        MutableStateFlow(NetworkAvailability.NotAvailable)

    private val tracker: Callback = CallbackRegistration()

    init {
        // Properties are initialized in declaration order, so availabilityState and tracker
        // already exist when registration happens here, before any callback can arrive.
        tracker.start()
    }

    val availability: NetworkAvailability
        get() = availabilityState.value

    fun observeAvailability(): StateFlow<NetworkAvailability> =
        availabilityState.asStateFlow()

    protected fun finalize() {
        tracker.stop()
    }

    private inner class CallbackRegistration : Callback {

        private val networkCallback = CapabilitiesCallback(availabilityState)

        /**
         * If registration throws, the failure is only logged and the state stays NotAvailable.
         */
        override fun start() {
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } catch (e: Exception) {
                Log.w("NetworkAvailabilityTracker", e)
            }
        }

        override fun stop() {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    private class CapabilitiesCallback(
        private val availabilityState: MutableStateFlow<NetworkAvailability>
    ) : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Each capability change publishes a fresh Available. Equality on the capabilities
            // keeps an identical snapshot from being emitted twice.
            availabilityState.value = NetworkAvailability.Available(networkCapabilities)
        }

        override fun onLost(network: Network) {
            // Losing the default network returns the state to NotAvailable until capabilities are
            // reported again.
            availabilityState.value = NetworkAvailability.NotAvailable
        }
    }

    private interface Callback {
        fun start()

        fun stop()
    }
}
