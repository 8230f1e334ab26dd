/*
 * Builds a static preview of the lake card screen for the Compose tooling by handing
 * LakeCardScreenImpl a hand-filled LakeCardState.WaterInfo instead of mapped data. The state holds
 * eight weather tiles, one of them a CardInfo.Wind with a direction, plus three premium-water
 * tiles, sun and moon CelestialBodyState entries, an empty event list and an empty description.
 * Every callback is an empty lambda, so nothing in the preview reacts to taps. No mapper, weather
 * source or suspend call is involved, which keeps the preview independent of any runtime data.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.eldenia.app.feature.lakecard.presentation.components.CardInfo
import eu.eldenia.app.feature.lakecard.presentation.components.CelestialBodyState
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.fishdeeper.R

/**
 * It is private and takes no parameters, so it only runs inside the preview tooling.
 * showBackground draws a plain background behind the card so its surface colours can be judged.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewLakeCardScreen1() {
    // The state is the first argument, and the eight trailing empty lambdas fill the remaining
    // callback parameters in declaration order, so adding, removing or reordering a callback in
    // LakeCardScreenImpl means changing this list too. Both graph lists are written as Double
    // literals and mapped with Double::toFloat to get the Float values graphPoints takes. Each
    // list holds 24 values: the sun curve rises from -20 to 20 at its fourteenth value and falls
    // back, and the moon curve falls from about 47.8 to about -24.9 before climbing again.
    LakeCardScreenImpl(
        state = LakeCardState.WaterInfo(
            name = "e\u017e. Nete\u010dius",
            location = "Alytaus apskritis, Lietuva",
            isNameVerified = true,
            weatherInfo = listOf(
                CardInfo.Plain("3", "°C", "Air"),
                CardInfo.Wind(
                    value = "3",
                    unit = "m/s",
                    description = "Wind",
                    directionDegrees = 514f,
                ),
                CardInfo.Plain("0", "mm/h", "Precipitation"),
                CardInfo.Plain("1023", "hPa", "Pressure"),
                CardInfo.Plain("92", "%", "Humidity"),
                CardInfo.Plain("10", "km", "Visibility"),
                CardInfo.Plain("74", "%", "Cloud Cover"),
                CardInfo.Plain("1", "", "UV Index")
            ),
            premiumWaterInfo = listOf(
                CardInfo.Plain("73", "%", "Premium Coverage"),
                CardInfo.Plain("0.87", "km²", "Area"),
                CardInfo.Plain("4.22", "km", "Shoreline"),
            ),
            sun = CelestialBodyState(
                visibility = 6,
                moonPhaseDay = 20,
                specialBadgeText = "Daylight Duration: 13:17",
                accentColorResource = 18,
                icon = R.drawable.image_collection,
                graphPoints = listOf(
                    -20.0,
                    -19.444444444444443,
                    -17.77777777777778,
                    -15.000000000000002,
                    -11.111111111111114,
                    -6.111111111111114,
                    0.0,
                    5.306122448979593,
                    9.795918367346939,
                    13.46938775510204,
                    16.326530612244898,
                    18.367346938775512,
                    19.591836734693878,
                    20.0,
                    19.591836734693878,
                    18.367346938775512,
                    16.326530612244898,
                    13.46938775510204,
                    9.795918367346939,
                    5.306122448979593,
                    -0.0,
                    -8.75,
                    -15.0,
                    -18.750000000000004
                ).map(Double::toFloat),
                first = CelestialBodyState.RiseSetState(
                    title = "Sunrise",
                    value = "6:44 AM",
                ),
                second = CelestialBodyState.RiseSetState(
                    title = "Sunset",
                    value = "8:01 PM",
                ),
            ),
            moon = CelestialBodyState(
                visibility = 17,
                moonPhaseDay = 6,
                specialBadgeText = "Phase: Waxing Gibbous",
                accentColorResource = 18,
                icon = R.drawable.moon,
                graphPoints = listOf(
                    47.79630648810614,
                    43.61484816482857,
                    37.26917892878725,
                    29.56626731822304,
                    21.139948404890217,
                    12.459052819625375,
                    3.895853317196463,
                    -4.211595994820403,
                    -11.514391744511498,
                    -17.627959557257022,
                    -22.139001244883645,
                    -24.66206748629227,
                    -24.94406420349885,
                    -22.962024999583333,
                    -18.935236037764224,
                    -13.240770857698797,
                    -6.30496172848748,
                    1.4635180947370043,
                    9.687709176727084,
                    18.000552791598527,
                    26.00243572148176,
                    33.20731431123085,
                    38.99739004334495,
                    42.649834252986605
                ).map(Double::toFloat),
                first = CelestialBodyState.RiseSetState(
                    title = "Moonset",
                    value = "6:40 AM",
                ),
                second = CelestialBodyState.RiseSetState(
                    title = "Moonrise",
                    value = "5:56 PM",
                ),
            ),
            events = emptyList(),
            lakeId = 19381514L,
            waterId = WaterId.fromValue(-7881244),
            description = "",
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
