package app.mission

import app.event2.OnAuthenticationStateChanged
import app.scan.splitter.ScanScreenState

internal class UserReducer {

    /** Keeps the signed-in state and its token. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnAuthenticationStateChanged -> state.copy(
            authenticationState = action.authenticationState,
            authorizationToken = action.authorizationToken,
        )
        else -> state
    }
}
