package app.event2

import app.auth.User

data class LocationChangedAction(val user: User)
