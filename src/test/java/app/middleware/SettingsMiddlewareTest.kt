/*
 * Checks that the settings middleware turns each developer mode value from the settings' config
 * flow into a DeveloperModeChanged action. The store's state is the list of actions reduced so
 * far, so it shows their order.
 */
package app.middleware

import app.event2.DeveloperModeChanged
import app.event2.OnInit
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.settings2.UserSettings
import eu.eldenia.app.feature.developermode.DeveloperMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsMiddlewareTest {

    @Test
    fun eachDeveloperModeFromTheSettingsReachesTheStoreAfterInit() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val config = MutableStateFlow(DeveloperMode())
        // Only the config getter answers; any other call on the settings throws, naming the
        // method.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSettings::class.java)) { _, method, _ ->
            if (method.name == "getConfig") config else throw UnsupportedOperationException(method.name)
        } as UserSettings
        val store = scope.createStore<Any?, Any>(
            reducer = { actions, action -> (actions as List<*>) + action },
            initialValue = emptyList<Any>(),
            onState = null,
        )
        applyMiddleware(store, SettingsMiddleware(scope, settings).createMiddleware())

        store.dispatch(OnInit.INSTANCE)
        // A StateFlow emits only values unequal to the last, so assigning an equal DeveloperMode
        // would add nothing.
        config.value = DeveloperMode(enabled = true)

        // The current mode arrives before OnInit itself, and each later value of the flow adds one
        // action.
        assertEquals(
            listOf(DeveloperModeChanged(DeveloperMode()), OnInit.INSTANCE, DeveloperModeChanged(DeveloperMode(enabled = true))),
            store.state,
        )
        scope.cancel()
    }
}
