/*
 * Renders four hard-coded sample cards in a column, spaced 8dp apart. Each card is a 140dp box
 * with the card background colour and 12dp rounded corners, wrapping a CardContent call. The first
 * three cards pass CardInfo.Plain values. The last passes CardInfo.Wind together with a trailing
 * content lambda that draws a tinted circle and a compass arrow. The lambda reads no state, so
 * each run produces the same layout.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

/**
 * Because lambda_1 is a val in an object, it is created once when the object is first used, and
 * that same instance is handed out on every access.
 */
object `ComposableSingletons$CardComponentKt` {

    // Sample cards of each card type
    internal val lambda_1: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The width is set before the background, so the rounded background covers exactly
            // 140dp. TopCenter keeps shorter content pinned to the top edge instead of centred
            // vertically.
            Box(
                modifier = Modifier
                    .width(140.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopCenter,
            ) {
                // fillMaxWidth followed by padding leaves the content 140 - 2 × 16 = 108dp wide,
                // with 24dp above and below. The three strings are passed as they stand, here "3",
                // the degree-Celsius sign and "Air".
                CardContent(
                    CardInfo.Plain("3", "\u00b0C", "Air"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                )
            }
            Box(
                modifier = Modifier
                    .width(140.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The number is passed as the string "3520.72", so CardContent receives it with
                // its two decimals exactly as written and does no number formatting here.
                CardContent(
                    CardInfo.Plain("3520.72", "km", "Shoreline"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                )
            }
            Box(
                modifier = Modifier
                    .width(140.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Repeats the first card's number and unit but with the longer caption "Premium
                // Coverage", which has to fit the same 108dp content width.
                CardContent(
                    CardInfo.Plain("3", "\u00b0C", "Premium Coverage"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                )
            }
            Box(
                modifier = Modifier
                    .width(140.dp)
                    .background(AppColors.cardBackground, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopCenter,
            ) {
                // info is kept in a local so that the arrow rotation below reads the same degrees
                // value that CardContent receives. With 514f the rotation is -90 + 514 = 424
                // degrees, which looks the same as 64 degrees because one full turn is 360.
                val info = CardInfo.Wind("3", "m/s", "Wind", 514f)
                // Only this card passes a trailing lambda. The Plain cards above call CardContent
                // without one.
                CardContent(
                    info,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                ) {
                    // A 36dp circle filled with red at 25% alpha, given as a separate element from
                    // the arrow image that follows.
                    Box(
                        Modifier
                            .background(Color.Red.copy(alpha = 0.25f), CircleShape)
                            .size(36.dp)
                    )
                    // The arrow points right by default, so it is turned back by 90 degrees
                    Image(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "Compass direction",
                        modifier = Modifier.rotate(-90 + info.degrees),
                    )
                }
            }
        }
    }
}
