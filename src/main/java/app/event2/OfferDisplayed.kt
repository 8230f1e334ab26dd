package app.event2

import analytics.events.DurationFormat

/** The time left on the shown offer, once a second. */
data class OfferDisplayed(val timeLeft: DurationFormat)
