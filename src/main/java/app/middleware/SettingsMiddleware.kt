/*
 * On OnInit, starts collecting the settings config flow in coroutineScope and sends each emitted
 * value to the store wrapped in DeveloperModeChanged. Every action, OnInit included, still passes
 * on through next.
 */
package app.middleware

import app.flow2.createMiddleware as createFlowMiddleware
import app.event2.OnInit
import app.event2.DeveloperModeChanged
import app.settings2.UserSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Middleware that forwards developer mode changes from the app settings to the store
 * as DeveloperModeChanged actions.
 */
class SettingsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val appSettingsRepository: UserSettings,
) : MiddlewareProvider {

    override fun createMiddleware() = createFlowMiddleware { store, next, action ->
        when (action) {
            is OnInit -> observeDeveloperMode(store.send)
        }
        next(action)
    }

    private fun observeDeveloperMode(next: (Any) -> Any) {
        // The collection lasts until coroutineScope is cancelled, and a second OnInit adds a
        // second collector.
        appSettingsRepository.config
            .map { mode -> DeveloperModeChanged(mode) }
            .onEach { effect -> next(effect) }
            .launchIn(coroutineScope)
    }
}
