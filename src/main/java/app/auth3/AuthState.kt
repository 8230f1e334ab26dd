/*
 * Closed set of authentication states, each a data-free singleton compared by identity.
 */
package app.auth3

sealed class AuthState {

  object Loading : AuthState()

  object Success : AuthState()

  object Idle : AuthState()

  object Error : AuthState()

  object Cancelled : AuthState()

  object Empty : AuthState()

  object Offline : AuthState()

}
