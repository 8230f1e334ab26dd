package app.event2

import trophy.TrophyFeed

/** The open lake card's water's trophies, as its trophy feed gives them. */
data class TrophyState(val feed: TrophyFeed)
