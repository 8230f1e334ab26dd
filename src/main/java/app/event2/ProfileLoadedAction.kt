/*
 * The token is nullable, so the action can be sent without an AuthorizationToken.
 */
package app.event2

import app.auth.AuthorizationToken

data class ProfileLoadedAction(val token: AuthorizationToken?)
