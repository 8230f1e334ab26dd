package eu.eldenia.app.feature.lakecard.presentation.card

import eu.eldenia.features.contests.data.api.ContestId

/**
 * File-private and fixed, so every use here targets the same contest.
 */
private val contestId = ContestId.of(2)
