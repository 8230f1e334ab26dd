/*
 * Passes a DeeperInfo only when its init state, read through ExtenderState.fromValue, differs from
 * the last passed state; starting at Init drops a leading Init.
 */
package unnamed

import com.lanreren.deeper.sdk.core.DeeperInfo
import app.device5.ExtenderState
import mappers.initState

internal fun initStateChangeFilter(): (DeeperInfo) -> Boolean {
    var previousInitState = ExtenderState.Init

    return { deeperInfo ->
        ExtenderState.fromValue(initState(deeperInfo).value).let { state ->
            (state != previousInitState).also { stateChanged ->
                if (stateChanged) {
                    previousInitState = state
                }
            }
        }
    }
}
