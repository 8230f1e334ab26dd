package app.middleware

import app.bottomsheet.MapState
import app.flow2.Flow
import app.flow2.createMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Creates the scan screen's effect middleware: a bottom sheet state other than [MapState.None]
 * (a mark or a lake card to show) is handed on, then sent to [effects], where the screen opens its
 * sheet.
 */
class EffectMiddlewareFactory(
    private val scope: CoroutineScope,
    private val effects: MutableSharedFlow<Any>,
) {
    fun create(): Flow = createMiddleware { _, next, action ->
        val result = next(action)
        if (action is MapState && action != MapState.None) {
            scope.launch { effects.emit(action) }
        }
        result
    }
}
