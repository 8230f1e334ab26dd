package app.event2

import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState

/** The lake card's new state (loading done: the water, no connection or an error). */
data class LakeCardStateWrapper(val state: LakeCardState)
