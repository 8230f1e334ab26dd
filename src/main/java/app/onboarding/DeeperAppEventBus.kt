/*
 * Relays app events: attach emits into a shared flow and getFlow exposes it read-only.
 */
package app.onboarding

import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class DeeperAppEventBus : OnboardingHandler {
    override fun getFlow(): Flow<DeeperApp.AppEvent> = eventFlow.asSharedFlow()
    override fun attach(event: DeeperApp.AppEvent) {
        eventFlow.tryEmit(event)
    }

    private val eventFlow by lazy {
        // A replay of one means a collector that subscribes later still receives the most recent
        // event.
        MutableSharedFlow<DeeperApp.AppEvent>(1)
    }

}
