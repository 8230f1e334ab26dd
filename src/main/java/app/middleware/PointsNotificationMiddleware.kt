package app.middleware

import billing.UserPoints
import app.event2.FetchPointsRequested
import app.event2.PointsEmpty
import app.event2.PointsLoaded
import app.event2.ShowPointsNotification
import app.flow2.createMiddleware
import app.result.Result.Failure
import app.result.Result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the user's points when [FetchPointsRequested] arrives and dispatches
 * the outcome. When points are loaded, checks whether a points notification
 * should be shown.
 */
class PointsNotificationMiddleware(
    private val coroutineScope: CoroutineScope,
    private val fetchUserPoints: FetchUserPoints,
    private val shouldDisplayNotification: ShouldDisplayPointsNotification,
) : AppMiddleware {
    override fun getFlow(): Flow2Factory<AppModel, Event> = createMiddleware { store, next, event ->
        when (event) {
            is FetchPointsRequested ->
                coroutineScope.launch {
                    // A failed fetch is dispatched as PointsEmpty, so the error itself never
                    // reaches the store.
                    val action = when (val result = fetchUserPoints()) {
                        is Success -> PointsLoaded(result.value)
                        is Failure -> PointsEmpty
                    }
                    store.reduce(action)
                }
            is PointsLoaded -> {
                notifyIfPointsEarned(event.points, store.reduce)
            }
        }
        // The event is always passed on right away; the fetch result is dispatched later from the
        // launched coroutine.
        next(event)
    }

    /**
     * If the first entry has uncollected points and the notification should be
     * displayed, dispatches [ShowPointsNotification].
     */
    private fun notifyIfPointsEarned(points: List<UserPoints>, next: Reduce) {
        // An empty list or a missing first entry counts as zero, so no notification is checked.
        val hasUncollectedPoints = points.firstOrNull()?.redeemableCount ?: 0L > 0
        if (!hasUncollectedPoints) return

        coroutineScope.launch {
            val displayNotification = shouldDisplayNotification()
            // A failed display check is treated as "don't show".
            val shouldShow = when (displayNotification) {
                is Success -> displayNotification.value
                is Failure -> false
            }
            if (shouldShow) next(ShowPointsNotification)
        }
    }

}
