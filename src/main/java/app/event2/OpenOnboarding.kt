package app.event2

/** Asks for the onboarding, begun at the named step. */
data class OpenOnboarding(val startingPoint: String)
