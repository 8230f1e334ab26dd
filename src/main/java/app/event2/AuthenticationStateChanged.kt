/*
 * Event payload bundling a new user state with its authorization token.
 */
package app.event2

import app.agreement2.UserState
import app.auth.AuthorizationToken

data class OnAuthenticationStateChanged(
    val authenticationState: UserState,
    val authorizationToken: AuthorizationToken
)
