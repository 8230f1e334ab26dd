/*
 * Builds an interactive layout that plots sun and moon elevation curves over one day at fixed
 * coordinates in the GMT+3 zone. A row of buttons changes the sampling step, which starts at 60
 * minutes, and shows the step as a Duration string. Both card states are remembered with the step
 * as key, so each change regenerates the points, finds the point nearest the current time and
 * feeds a new CelestialBodyState to CelestialBodyCard. Only the index and the elevations depend on
 * the step. The titles, rise and set texts and resource ids are fixed.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.eldenia.app.feature.lakecard.presentation.utils.generatePoints
import eu.eldenia.app.feature.lakecard.presentation.utils.moonElevation
import eu.eldenia.app.feature.lakecard.presentation.utils.sunElevation
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.math.abs

object `ComposableSingletons$CelestialBodyCardKt` {

    /**
     * lambda_1 to lambda_4 take a RowScope receiver because Button's content parameter lays out
     * its children in a Row.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("-1 h")
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("+1 h")
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("-15 min")
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text("+15 min")
    }

    /**
     * The single 325dp width is shared by both cards. zoneId is used both to generate the points
     * and to turn them into instants.
     */
    internal val lambda_5: @Composable () -> Unit = {
        val width = 325.dp
        val zoneId = ZoneId.of("GMT+3")
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // startTime is midnight of today's date in the system default zone. It is recomputed
            // on every recomposition, but it only takes effect when the remembered states below
            // are rebuilt.
            val startTime = LocalDate.now().atTime(LocalTime.MIN)
            val now = OffsetDateTime.now()
            val period = Duration.ofDays(1)
            // remember keeps the step across recompositions, and writing to it triggers a
            // recomposition.
            var timeIncrement by remember { mutableStateOf(Duration.ofMinutes(60)) }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Every click replaces the Duration with a new value, which invalidates all three
                // remember blocks keyed on timeIncrement.
                Button(onClick = { timeIncrement = timeIncrement.minusHours(1) }, content = lambda_1)
                Button(onClick = { timeIncrement = timeIncrement.plusHours(1) }, content = lambda_2)
                // Duration.toString gives ISO-8601 text. For example, 60 minutes shows as "PT1H"
                // and 75 minutes as "PT1H15M".
                val state by remember(timeIncrement) { derivedStateOf { timeIncrement.toString() } }
                // weight(1f) gives the label all the width left over by the four buttons.
                Text(
                    state,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                )
                Button(onClick = { timeIncrement = timeIncrement.minusMinutes(15) }, content = lambda_3)
                Button(onClick = { timeIncrement = timeIncrement.plusMinutes(15) }, content = lambda_4)
            }
            // Because the block is keyed on timeIncrement, the points are regenerated only when
            // the step changes. now is captured again at each rebuild.
            val sunState by remember(timeIncrement) {
                val points = generatePoints(
                    startTime,
                    period,
                    54.696713676419385,
                    25.316291367370724,
                    ::sunElevation,
                    zoneId,
                    timeIncrement,
                )
                // point closest to the current time
                val closestTime = points.minBy { (time, _) ->
                    abs(
                        now.toEpochSecond() -
                            time.atZone(zoneId).withHour(time.hour).withMinute(time.minute).toEpochSecond()
                    )
                }.first
                // The index is that of the first point whose time equals the closest one. Example:
                // with a 60-minute step and 14:20 in the zone, 14:00 (20 minutes away) wins over
                // 15:00 (40 minutes away). On a tie, minBy keeps the earlier point.
                val currentIndex = points.indexOfFirst { it.first == closestTime }
                // The elevations are converted to Float for the card. The drawable resource id is
                // passed as a raw integer.
                mutableStateOf(
                    CelestialBodyState(
                        6,
                        20,
                        "Daylight Duration: 13:17",
                        currentIndex,
                        2131231216, // drawable resource id
                        points.map { it.second.toFloat() },
                        CelestialBodyState.RiseSetState("Sunrise", "6:44 AM"),
                        CelestialBodyState.RiseSetState("Sunset", "8:01 PM"),
                    )
                )
            }
            // The flag is passed as true here and as false for the moon card.
            CelestialBodyCard(sunState, true, width)
            // Runs the same point generation and closest-point search as the sun, but with
            // moonElevation as the elevation function.
            val moonState by remember(timeIncrement) {
                val points = generatePoints(
                    startTime,
                    period,
                    54.696713676419385,
                    25.316291367370724,
                    ::moonElevation,
                    zoneId,
                    timeIncrement,
                )
                // point closest to the current time
                val closestTime = points.minBy { (time, _) ->
                    abs(
                        now.toEpochSecond() -
                            time.atZone(zoneId).withHour(time.hour).withMinute(time.minute).toEpochSecond()
                    )
                }.first
                val currentIndex = points.indexOfFirst { it.first == closestTime }
                mutableStateOf(
                    CelestialBodyState(
                        17,
                        6,
                        "Phase: Waxing Gibbous",
                        currentIndex,
                        2131231237, // drawable resource id
                        points.map { it.second.toFloat() },
                        CelestialBodyState.RiseSetState("Moonset", "6:40 AM"),
                        CelestialBodyState.RiseSetState("Moonrise", "5:56 PM"),
                    )
                )
            }
            CelestialBodyCard(moonState, false, width)
        }
    }
}
