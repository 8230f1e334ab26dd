package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import commons.R
import app.fishing.model.ComponentImageBoxState
import ui.theme.AppDimens
import ui.theme.Spacers
import ui.theme.captionStyle
import ui.theme.colorAmber
import ui.theme.colorBlack
import ui.theme.colorIndigo
import ui.theme.colorWhite
import ui.theme.medium
import ui.theme.subtitle2Style

/**
 * Draws one full-width list row: a text column on the left that takes whatever width is left, and
 * a 56dp image on the right. The whole row is one click target reported to accessibility as a
 * button, and taps do nothing while enabled is false.
 */
@Composable
fun ComponentWaterInfoItem(
    title: String,
    subtitle: String,
    value: Long,
    highlighted: Boolean,
    photoUrl: String,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Image state is built from photoUrl with 12dp rounded corners and is passed to the image box
    // below.
    val imageState = ComponentImageBoxState(photoUrl, shape = RoundedCornerShape(12.dp))
    // Because clickable comes before padding in the modifier chain, the touch area covers the
    // padded region too, not just the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = AppDimens.padding, vertical = 14.dp,),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this column all the width the image column leaves over, so long text
        // wraps instead of pushing the image off the row. Its own CenterVertically alignment
        // overrides the row's Top alignment.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(end = AppDimens.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorWhite,
                style = subtitle2Style,
            )
            // Fixed 4dp gap between title and subtitle.
            Spacers.SpacerVertical(4.dp)
            Text(
                text = subtitle,
                color = colorWhite,
                style = captionStyle,
            )
            Spacers.SpacerVertical(8.dp)
            // Badge row under the text: the amber value badge always appears, and the indigo badge
            // appears only when highlighted.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Card(
                    shape = RoundedCornerShape(4.dp),
                    colors = CardDefaults.cardColors(containerColor = colorAmber)
                ) {
                    // The Long value is passed as the format argument of the water_info_value
                    // string resource.
                    Text(
                        text = stringResource(R.string.water_info_value, value),
                        color = colorBlack,
                        style = captionStyle.medium(),
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp)
                    )
                }
                // This 4dp gap is added whether or not the highlighted badge follows it.
                Spacers.SpacerHorizontal(4.dp)
                if (highlighted) {
                    Card(
                        shape = RoundedCornerShape(4.dp),
                        colors = CardDefaults.cardColors(containerColor = colorIndigo)
                    ) {
                    }
                }
            }
        }
        // Centered vertically like the text column, so both sides line up on the row's middle.
        Column(
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // The image handles taps itself, so its onClick checks enabled again to match the
            // row's clickable(enabled).
            ComponentImageBox(
                state = imageState,
                modifier = Modifier.size(56.dp),
                allowLoading = true,
                shouldRemoveSpinner = true,
                onClick = { if (enabled) onClick() }
            )
        }
    }
}
