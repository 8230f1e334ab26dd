/*
 * Applies ConnectivityMiddleware to a synchronous store whose reducer only logs actions. It then
 * drives network changes through the callback that Robolectric's ConnectivityManager holds. After
 * OnInit, exactly one callback is expected to be registered. Each capability change or loss then
 * reaches the reducer as a WaterInfoRequestAction whose enabled flag follows validation.
 * NetworkValidatedAction is logged once, even after the network is lost and validated again.
 */
package app.middleware

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.event2.NetworkValidatedAction
import app.event2.OnInit
import app.event2.WaterInfoRequestAction
import app.flow2.Middleware
import app.flow2.applyMiddleware
import app.flow2.createSyncStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import maintenance.NetworkAvailabilityTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityMiddlewareTest {

    /**
     * Builds a NetworkCapabilities holding just the given capability ids.
     */
    private fun capabilities(vararg capabilities: Int) = ShadowNetworkCapabilities.newInstance().also { caps ->
        capabilities.forEach { shadowOf(caps).addCapability(it) }
    }

    @Test
    fun eachNetworkChangeAsksForWaterInfoAndTheFirstValidatedNetworkIsAnnouncedOnce() {
        val application = RuntimeEnvironment.getApplication()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        // Unconfined, so work the middleware starts runs inside each callback call and the log is
        // complete before the assertions.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val reduced = mutableListOf<Any>()
        // The reducer logs every action and returns the state unchanged, so only the log is
        // checked.
        val store = createSyncStore<Any?, Any>(reducer = { state, action -> reduced += action; state }, initialValue = null, observer = null)
        val middleware = ConnectivityMiddleware(scope, NetworkAvailabilityTracker(application, connectivity))
        @Suppress("UNCHECKED_CAST")
        applyMiddleware(store, middleware.createMiddleware() as Middleware<Any?, Any>)

        store.dispatch(OnInit.INSTANCE)
        // single() fails if OnInit registered no callback, or more than one.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        // All changes use one network object, id 7, so the loss and the return refer to the same
        // network.
        val network = ShadowNetwork.newInstance(7)
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        callback.onCapabilitiesChanged(
            network,
            capabilities(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        )
        // The loss leads to a request with enabled false, and the following validated change turns
        // it back to true.
        callback.onLost(network)
        callback.onCapabilitiesChanged(
            network,
            capabilities(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED),
        )

        // No network at first, then one not yet validated, a validated one, none, and one again.
        assertEquals(
            listOf(false, false, true, false, true),
            reduced.filterIsInstance<WaterInfoRequestAction>().map { it.request.enabled },
        )
        // The network was validated twice, yet the announcement is logged only once.
        assertEquals(1, reduced.count { it == NetworkValidatedAction })
        // OnInit passes on to the reducer exactly once.
        assertEquals(1, reduced.count { it == OnInit.INSTANCE })
        scope.cancel()
    }
}
