/*
 * Previews the trophy list screen and moves to the next state on each refresh. It builds three
 * states: no connection, loading, and a list of 100 sample trophies that differ only in their ID.
 * The current state is held in remembered Compose state.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import java.time.OffsetDateTime

@Composable
@Suppress("MagicNumber")
fun WaterTrophyListScreenPreview() {
    val states = buildList<WaterTrophyState> {
        add(WaterTrophyState.NoConnection)
        add(WaterTrophyState.Loading)
        val trophyList = (0 until 100).map {
            Trophy(
                trophyId = TrophyId.of(it),
                leaderboardPlace = LeaderboardPlace.unset(),
                anglerName = "Sample Angler",
                speciesName = "White bream",
                weight = Weight.ofValue(63000L),
                length = Length.of(5.0f),
                catchTime = OffsetDateTime.parse("2023-03-07T15:17:36.278592Z"),
                photoUrls = listOf(PhotoUrl.of("https://photos.example/images/621d6314-52dd-4f84-822d-a7c618001583")),
                origin = Trophy.Origin.Feed,
                waterId = WaterId.noId,
                thumbUp = ThumbUp.empty(),
            )
        }
        add(WaterTrophyState.Trophies(trophyList))
    }

    // Starts on NoConnection, the first entry.
    val buttonState = remember { mutableStateOf(states[0]) }

    // onRefresh finds the current state's index and moves to the next one modulo the list size, so
    // 0 goes to 1, 1 goes to 2, and 2 wraps back to 0.
    WaterTrophyScreenImpl(
        state = buttonState.value,
        onRefresh = {
            val currentIndex = states.indexOf(buttonState.value)
            buttonState.value = states[(currentIndex + 1) % states.size]
        },
        onDismiss = {},
    )
}
