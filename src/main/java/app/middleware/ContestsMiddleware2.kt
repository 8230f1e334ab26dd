/*
 * Listens, after OnInit passes through, to the push registry's state flow and turns each emitted
 * catch link into store actions. A liked-catch link starts a trophy lookup, and a shared-catch
 * link opens a lake card and then centers the map. New actions go through store.send, and the
 * triggering action always continues with next.
 */
package app.middleware

import app.contests2.ContestsInteractors
import app.contests2.TrophyRequest
import app.deeplink.CatchLink
import app.event2.MapCenter
import app.event2.OnInit
import app.event2.OnLakeCardOpen
import app.event2.OpenTrophy
import app.flow2.createMiddleware as createFlowMiddleware
import eu.eldenia.core.pushnotifications.PushRegistry
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.result.Result

/**
 * Middleware that turns notification deep links into store actions.
 * Fetches trophy data for liked catches and centers the map for shared catches.
 */
class ContestsMiddleware2(
    private val coroutineScope: CoroutineScope,
    private val notificationsManager: PushRegistry,
    private val contestsInteractors: ContestsInteractors
) : NotificationMiddlewareFactory {

    override fun createMiddleware() = createFlowMiddleware { store, next, action ->
        when {
            // Each OnInit starts another collection of the flow in coroutineScope, and the store's
            // send is handed on rather than next.
            action is OnInit -> observeState(store.send)
        }
        next(action)
    }

    private fun handleInteraction(next: (Any) -> Any, link: CatchLink): Any = when (link) {
        is CatchLink.LikedCatch -> {
            // The lookup runs asynchronously, so OpenTrophy arrives after this call returns, and a
            // non-success result sends nothing.
            coroutineScope.launch {
                val result = contestsInteractors.getTrophy(
                    TrophyRequest(
                        markId = link.contestMarkId,
                    ),
                )
                if (result is Result.Success) {
                    next(OpenTrophy(trophy = result.value as Trophy))
                }
            }
        }
        is CatchLink.SharedCatch -> {
            // The card action is always sent before the centering action, and a missing water name
            // becomes an empty string.
            next(OnLakeCardOpen(WaterId.fromValue(link.waterId), link.waterName ?: ""))
            next(MapCenter(link.latitude, link.longitude, 15f))
        }
    }

    private fun observeState(next: (Any) -> Any) {
        // Every emission must be a CatchLink, because any other value fails the cast and throws
        // inside the collecting coroutine.
        notificationsManager.stateFlow.onEach { action ->
            handleInteraction(next, action as CatchLink)
        }.launchIn(coroutineScope)
    }
}
