/*
 * Holds ready-made composable lambdas for the lake card screen as fields of one object, so each
 * piece of UI content is built once and shared wherever it is passed in. Most of the lambdas are
 * small slot contents: empty placeholders, a close icon, a 3D label, a no-connection message and a
 * tap-blocking overlay. The last one renders LakeCardScreenImpl with fixed sample state. None of
 * them keeps shared state between calls beyond what Compose remembers inside a single composition.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.NoConnectionMessage
import app.ui.components.OverlayBox
import eu.eldenia.fishdeeper.R
import typography.withMediumWeight

/**
 * Every field is a var holding a lambda, so a caller passes the stored instance instead of
 * creating a new lambda at each call site.
 */
internal object ComposableSingletonsLakeCardScreenKt {
    /**
     * Emits nothing when invoked; it fits slots that need a content lambda but should stay blank.
     */
    internal var lambda_1: @Composable () -> Unit = {
    }

    /**
     * Shows only the close vector icon, with the fixed string "backIcon" as its accessibility
     * description.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "backIcon",
        )
    }

    /**
     * Takes a RowScope receiver so it can be passed where row-scoped content is expected, but adds
     * no children.
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = { }

    /**
     * The body emits an icon and a text with no container of its own, so the caller's layout
     * decides how the two are arranged.
     */
    internal var lambda_4: @Composable () -> Unit =
        @Composable {
            // Both the tint here and the text colour below read MaterialTheme.colors.onSurface, so
            // the icon and its label follow the same theme colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_glyphs_general_3d_24dp),
                contentDescription = "icon3D",
                tint = MaterialTheme.colors.onSurface,
            )
            // The caption style is given medium weight through withMediumWeight, and the label
            // text is the literal "3D", not a resource.
            Text(
                text = "3D",
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption.withMediumWeight(),
            )
        }

    /**
     * Has an AnimatedVisibilityScope receiver, so it is meant for the content slot of an
     * AnimatedVisibility, where the message can animate in and out.
     */
    internal var lambda_5: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            // Both strings are looked up through stringResource during composition, so they follow
            // the current resource configuration.
            NoConnectionMessage(
                title = stringResource(id = R.string.weather_title_no_connection),
                message = stringResource(id = R.string.weather_message_no_connection),
            )
        }

    // Full-size overlay that swallows taps without a ripple.
    internal var lambda_6: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            // remember keeps one interaction source across recompositions; without it clickable
            // would receive a new source on each recomposition.
            val interactionSource = remember { MutableInteractionSource() }
            // The empty onClick still makes the Box consume taps, and fillMaxSize spreads that
            // over the whole area the parent offers, so nothing underneath receives them.
            Box(
                modifier = Modifier.fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {},
                    ),
            ) {
                // OverlayBox is the only child and fills the Box, so the visible overlay and the
                // tap-blocking area cover the same bounds.
                OverlayBox(modifier = Modifier.fillMaxSize())
            }
        }

    // Lake card filled with fixed sample data and no-op callbacks.
    internal var lambda_7: @Composable () -> Unit =
        @Composable {
            // The state is passed by name, but the eight empty lambdas after it are positional, so
            // their order must match the parameter order of LakeCardScreenImpl. Both celestial
            // data lists hold 24 Double literals turned into Float by map { it.toFloat() }. The
            // sun list rises from -20.0 to its peak of 20.0 at index 13, then falls back.
            // leaderboardEntries is an empty list.
            LakeCardScreenImpl(
                state = LakeCardState.WaterInfo(
                    title = "e\u017e. Nete\u010dius",
                    description = "Alytaus apskritis, Lietuva",
                    fishingEnabled = true,
                    details = listOf(
                        CardInfo.Plain(
                            value = "3",
                            units = "\u00B0C",
                            title = "Air",
                        ),
                        CardInfo.Wind(
                            value = "3",
                            units = "m/s",
                            title = "Wind",
                            degrees = 514F,
                        ),
                        CardInfo.Plain(
                            value = "0",
                            units = "mm/h",
                            title = "Precipitation",
                        ),
                        CardInfo.Plain(
                            value = "1023",
                            units = "hPa",
                            title = "Pressure",
                        ),
                        CardInfo.Plain(
                            value = "92",
                            units = "%",
                            title = "Humidity",
                        ),
                        CardInfo.Plain(
                            value = "10",
                            units = "km",
                            title = "Visibility",
                        ),
                        CardInfo.Plain(
                            value = "74",
                            units = "%",
                            title = "Cloud Cover",
                        ),
                        CardInfo.Plain(
                            value = "1",
                            units = "",
                            title = "UV Index",
                        ),
                    ),
                    vectorMapCardInfo = listOf(
                        CardInfo.Plain(
                            value = "73",
                            units = "%",
                            title = "Premium Coverage",
                        ),
                        CardInfo.Plain(
                            value = "0.87",
                            units = "km\u00B2",
                            title = "Area",
                        ),
                        CardInfo.Plain(
                            value = "4.22",
                            units = "km",
                            title = "Shoreline",
                        ),
                    ),
                    sunCardInfo = CelestialBodyState(
                        bodyFraction = 6,
                        info = 20,
                        phaseInfo = "Daylight Duration: 13:17",
                        infoTransformation = 18,
                        icon = R.drawable.eyeIcon,
                        data = listOf(-20.0, -19.444445, -17.777779, -15.000001, -11.111112, -6.1111116, 0.0, 5.306123, 9.795918, 13.469388, 16.32653, 18.367348, 19.591837, 20.0, 19.591837, 18.367348, 16.32653, 13.469388, 9.795918, 5.306123, -0.0, -8.75, -15.0, -18.75).map { it.toFloat() },
                        riseInfo = CelestialBodyState.RiseSetState(title = "Sunrise", value = "6:44 AM"),
                        setInfo = CelestialBodyState.RiseSetState(title = "Sunset", value = "8:01 PM"),
                    ),
                    moonCardInfo = CelestialBodyState(
                        bodyFraction = 17,
                        info = 6,
                        phaseInfo = "Phase: Waxing Gibbous",
                        infoTransformation = 18,
                        icon = R.drawable.moonIcon,
                        data = listOf(47.796307, 43.61485, 37.26918, 29.566267, 21.139948, 12.459053, 3.8958533, -4.211596, -11.514392, -17.62796, -22.139, -24.662067, -24.94406, -22.962025, -18.935236, -13.240771, -6.3049617, 1.4635181, 9.687709, 18.000553, 26.002436, 33.207314, 38.99739, 42.64983).map { it.toFloat() },
                        riseInfo = CelestialBodyState.RiseSetState(title = "Moonset", value = "6:40 AM"),
                        setInfo = CelestialBodyState.RiseSetState(title = "Moonrise", value = "5:56 PM"),
                    ),
                    leaderboardEntries = emptyList(),
                    mapPin = 19381514L,
                    tags = "",
                    pinColor = -7881244L,
                ),
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
            )
        }
}
