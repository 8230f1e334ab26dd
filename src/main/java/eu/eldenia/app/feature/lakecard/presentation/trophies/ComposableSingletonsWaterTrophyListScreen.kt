/*
 * Builds a preview composable that shows WaterTrophyScreenImpl in one of three sample states: no
 * connection, loading, or a list of 100 sample trophies. The current state lives in remembered
 * Compose state. The screen's click callback cycles through the states so each can be viewed in
 * turn. Trophy clicks do nothing.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.PhotoUrl
import eu.eldenia.features.contests.domain.entity.Weight
import java.time.OffsetDateTime
import java.util.UUID

internal val waterTrophyListScreenPreview: @Composable () -> Unit = {
    val trophies = mutableListOf<Trophy>()
    for (i in 0..99) {
        trophies += Trophy(
            UUID.randomUUID(),
            LeaderboardPlace.none(),
            "Sample Angler",
            "White bream",
            Weight.of(63000L),
            Length.of(5.0f),
            OffsetDateTime.parse("2023-03-07T15:17:36.278592Z"),
            listOf(PhotoUrl.of("https://photos.example/images/621d6314-52dd-4f84-822d-a7c618001583")),
            Trophy.Source.Feed
        )
    }
    val states = listOf<WaterTrophyState>(
        WaterTrophyState.NoConnection,
        WaterTrophyState.Loading,
        WaterTrophyState.Trophies(trophies)
    )
    var state by remember { mutableStateOf(states[0]) }
    // Each click moves on to the next sample state, wrapping around at the end.
    val onClick = {
        state = states[(states.indexOf(state) + 1) % states.size]
    }
    val onTrophyClick: (Trophy) -> Unit = {
    }
    WaterTrophyScreenImpl(state, onClick, onTrophyClick)
}
