/*
 * Draws a full-screen, 90%-opaque slate overlay that fades in and out with `visible` and calls
 * `onBackgroundClick` when tapped outside its buttons. A top row keeps transparent copies of the
 * title and subtitle, so the share button and hint text sit where they would if those texts were
 * drawn. Portrait layout puts the share button under that row and aligns everything to the start.
 * Landscape layout puts the button at the row's end and aligns the hint and got-it button to the
 * end.
 */
package app.contests.sharecatch

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.ids.AppStrings
import ui.extensions.thenIf
import ui.theme.chipSize
import ui.theme.colorSlate
import ui.theme.colorWhite
import ui.theme.getSubtitle2Style
import ui.theme.padding
import ui.theme.spacerVertical

@Composable
fun ShareCatchButtonBackground(
    title: String? = null,
    subtitle: String? = null,
    visible: Boolean,
    onBackgroundClick: () -> Unit,
    onGotItClick: () -> Unit,
    onShareClick: () -> Unit
) {
    // When `visible` turns false the overlay fades out and then leaves composition, so it stops
    // catching taps once it is gone.
    AnimatedVisibility(
        visible = visible, enter = fadeIn(), exit = fadeOut()
    ) {
        // Read inside the animated content, so a rotation recomposes and swaps between the two
        // layouts.
        val isPortrait = LocalConfiguration.current.orientation == ORIENTATION_PORTRAIT
        // Column alignment picks the side for the hint text and the got-it button: Start in
        // portrait, End in landscape.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorSlate.copy(alpha = .9f))
                .clickable(onClick = onBackgroundClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = if (isPortrait) Alignment.Start else Alignment.End
        ) {
            spacerVertical(chipSize + 24.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both texts are `Color.Transparent`, so they take up their normal height but stay
                // hidden; a null title or subtitle becomes "" and adds only one empty line.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title ?: "",
                        color = Color.Transparent,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.h5
                    )
                    spacerVertical(4.dp)
                    Text(
                        text = subtitle ?: "",
                        color = Color.Transparent,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
                // With `SpaceBetween`, the landscape share button is pushed to the row's far end,
                // opposite the invisible texts.
                if (!isPortrait) {
                    ShareCatchButton(
                        buttonState = ShareCatchButtonState(
                            visible = visible
                        ),
                        onClick = onShareClick
                    )
                }
            }
            // The portrait share button gets the same horizontal `padding` as the row, so it lines
            // up with the invisible title.
            if (isPortrait) {
                spacerVertical(24.dp)
                ShareCatchButton(
                    modifier = Modifier.padding(horizontal = padding),
                    buttonState = ShareCatchButtonState(
                        visible = visible
                    ),
                    onClick = onShareClick
                )
            }
            // The hint takes 70% of the width in portrait and 50% in landscape. Its 32.dp inset
            // goes on the start side in portrait and on the end side in landscape, matching the
            // column alignment.
            Text(
                text = stringResource(AppStrings.tap_on_the_share_catch_button_to_share_your_catch_with_friends_or_the_greater_fishing_community),
                modifier = Modifier
                    .fillMaxWidth(if (isPortrait) .7f else .5f)
                    .padding(top = 27.dp)
                    .thenIf(!isPortrait) { padding(end = 32.dp) }
                    .thenIf(isPortrait) { padding(start = 32.dp) },
                textAlign = if (isPortrait) TextAlign.Start else TextAlign.End,
                style = getSubtitle2Style().copy(
                    color = colorWhite,
                    fontWeight = FontWeight.Medium
                )
            )
            // Zero content padding keeps `GotItButton` on the same 32.dp inset as the hint text
            // above it.
            TextButton(
                onClick = onGotItClick,
                modifier = Modifier
                    .thenIf(!isPortrait) { padding(end = 32.dp) }
                    .thenIf(isPortrait) { padding(start = 32.dp) },
                contentPadding = PaddingValues(0.dp),
                content = { GotItButton() }
            )
        }
    }
}
