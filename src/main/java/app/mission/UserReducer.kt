package app.mission

import app.event2.OnAuthenticationStateChanged
import app.event2.OnClientIdInfoFetched
import app.scan.splitter.ScanScreenState

internal class UserReducer {

    /** Keeps the signed-in state and its token, and the client id info (the premium features) last fetched. */
    fun reduce(state: ScanScreenState, action: Any): ScanScreenState = when (action) {
        is OnAuthenticationStateChanged -> state.copy(
            authenticationState = action.authenticationState,
            authorizationToken = action.authorizationToken,
        )
        is OnClientIdInfoFetched -> state.copy(clientIdInfo = action.clientIdInfo)
        else -> state
    }
}
