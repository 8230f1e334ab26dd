/*
 * Renders the sonar GPS status as a black pill that holds an icon and a white caption.
 * SonarGpsStatusView maps the incoming GpsStatus to a string and drawable resource pair and hands
 * that pair to BaseSonarGpsStatusView, which lays the icon and text out in a single row.
 */
package app.splitter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device5.GpsStatus
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors
import ui.theme.AppShapes

/**
 * Draws the icon before the text, centred vertically, with 2dp padding on each side of the icon.
 * The 20dp end padding on the text leaves space between the caption and the right end of the row.
 */
@Composable
fun BaseSonarGpsStatusView(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "GpsStatusIcon",
            modifier = Modifier.padding(horizontal = 2.dp)
        )
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(end = 20.dp),
            color = AppColors.getColorWhite(),
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
fun SonarGpsStatusView(modifier: Modifier = Modifier, gpsStatus: GpsStatus) {
    Surface(
        shape = AppShapes.getPillShape(),
        color = AppColors.getColorBlack(),
        modifier = modifier.wrapContentSize()
    ) {
        // Only OK, ACQUIRING and NO_SIGNAL produce content. Any other GpsStatus draws nothing
        // inside the Surface, so the wrapped pill has no icon or text.
        when (gpsStatus) {
            GpsStatus.OK -> BaseSonarGpsStatusView(R.string.main_header_state_gps_found, R.drawable.ic_gps_connected)
            GpsStatus.ACQUIRING -> BaseSonarGpsStatusView(R.string.main_header_state_gps_acquiring, R.drawable.ic_gps_looking_for_gps)
            GpsStatus.NO_SIGNAL -> BaseSonarGpsStatusView(R.string.main_header_state_gps_no_signal, R.drawable.ic_gps_no_gps_signal)
            else -> {}
        }
    }
}
