/*
 * Carries a User2 under the import alias User, with no location field of its own.
 */
package app.event2

import app.auth.User2 as User

data class LocationChangedAction(val user: User)
