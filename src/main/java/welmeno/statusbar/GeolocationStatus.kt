/*
 * Renders a full-width orange strip that reports geolocation signal quality from a WarningState.
 * GeolocationStatus picks the leading slot and gets its label from displayString, so the two when
 * blocks must treat the states alike. Weak gets an animated satellite and a text resource, while
 * None and Strong get an empty 20 dp box and an empty string.
 */
package welmeno.statusbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import battery.ui.AnimatedSatellite
import controlcenter.welmeno.WarningState
import resources.StringIds
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.body2Style
import ui.theme.medium
import ui.theme.spacerHorizontal

@Composable
fun GeolocationStatus(geoLocationStatus: WarningState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(color = AppColors.colorOrange)
            .fillMaxWidth()
            .padding(horizontal = AppDimens.padding, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (geoLocationStatus) {
            WarningState.Weak -> {
                // The satellite and the placeholder Box are both 20 dp, so the spacer and the
                // label sit at the same offset whichever branch runs.
                AnimatedSatellite(Color.Transparent, modifier = Modifier.size(20.dp))
            }

            WarningState.None, WarningState.Strong -> {
                // Placeholder keeping the text centred when no icon is shown
                Box(modifier = Modifier.size(20.dp))

            }
        }




        spacerHorizontal(4.dp)
        Text(
            text = displayString(geoLocationStatus),
            style = medium(body2Style),

         )
    }
}

/**
 * This is composable because stringResource reads the current resources. The when is an
 * expression, so it must cover every WarningState value.
 */
@Composable
fun displayString(geoLocationStatus: WarningState) =
    when (geoLocationStatus) {
        WarningState.Weak -> stringResource(StringIds.geolocation_weak)
        // For these states the Row is still drawn with its background and padding, and only the
        // label is blank.
        WarningState.Strong, WarningState.None -> ""
    }
