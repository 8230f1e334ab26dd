/*
 * Loads the saved split view position when an init action arrives and reports it as
 * SplitViewPositionLoaded. It stores a new position when SplitViewSaveRequested arrives. Both run
 * in launched coroutines, so next(action) is called before they finish.
 */
package app.middleware

import app.async.ContinuationInvocable
import app.async.SuspendInvocable
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.SplitViewPositionLoaded
import app.event2.SplitViewSaveRequested
import app.flow2.createMiddleware as createFlowMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.result.Result

/**
 * Middleware that handles split view position persistence.
 */
class SplitViewMiddleware(
    private val coroutineScope: CoroutineScope,
    private val getSplitViewPosition: SuspendInvocable,
    private val setSplitViewPosition: ContinuationInvocable<Int, *>,
) : SonarHistory {

    override fun createMiddleware() = createFlowMiddleware { store, next, action ->
        when {
            // OnHistoryInit is matched by equality with its INSTANCE, while OnInit is matched by
            // type.
            action is OnInit || action == OnHistoryInit.INSTANCE -> {
                // A successful value is read as a Number and converted with toInt, so a stored
                // 240L gives 240, while any failure gives 100.
                coroutineScope.launch {
                    // A failed load falls back to the default position
                    val position = when (val result = getSplitViewPosition.invoke() as Result<*>) {
                        is Result.Success -> (result.value as Number).toInt()
                        is Result.Failure -> 100
                    }
                    store.send(SplitViewPositionLoaded(position))
                }
            }
            action is SplitViewSaveRequested -> {
                coroutineScope.launch {
                    // The save result is not checked, and no action is sent after it.
                    setSplitViewPosition.invoke(action.position)
                }
            }
        }
        next(action)
    }
}
