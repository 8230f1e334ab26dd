package eu.eldenia.features.contests.presentation

import java.io.Serializable

/**
 * The board that LeaderboardActivity opens; it travels in the activity's intent, so it is
 * Serializable.
 */
sealed class ContestBoard : Serializable {
    data object Leaderboard : ContestBoard()

    data object CynoLio : ContestBoard()
}
