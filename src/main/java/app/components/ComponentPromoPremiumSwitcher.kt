/*
 * Draws a dark rounded card with an icon, an optional premium badge, a title and a switch, and
 * shows caller-supplied content beneath the header only while the switch is on. Everything it
 * shows comes from PromoPremiumSwitcherState, and the switch keeps no state of its own: it reads
 * isChecked and reports taps through onCheckedChange. The caller must therefore write the new
 * value back into the state for the switch to move and the content to appear. isEnabled both
 * disables the switch and dims the title.
 */
package app.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.fishing.model.PromoPremiumSwitcherState
import app.notification.IconResources
import ui.theme.Spacers
import ui.theme.colorCharcoal
import ui.theme.colorOverlayDark
import ui.theme.colorRed
import ui.theme.colorSilver
import ui.theme.colorWhite
import ui.theme.medium
import ui.theme.padding

/**
 * With the default no-op onCheckedChange the switch never changes position, because checked always
 * comes from state.isChecked. The default colors make a checked switch red and an unchecked one
 * white on charcoal, and give disabled switches a silver thumb.
 */
@Composable
fun ComponentPromoPremiumSwitcher(
    state: PromoPremiumSwitcherState,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {},
    style: TextStyle = medium(MaterialTheme.typography.subtitle1),
    colors: SwitchColors = SwitchDefaults.colors(
        checkedThumbColor = colorRed,
        checkedTrackColor = colorRed,
        checkedTrackAlpha = 0.5f,
        uncheckedThumbColor = colorWhite,
        uncheckedTrackColor = colorCharcoal,
        uncheckedTrackAlpha = 1f,
        disabledCheckedThumbColor = colorSilver,
        disabledCheckedTrackColor = colorCharcoal,
        disabledUncheckedThumbColor = colorSilver,
        disabledUncheckedTrackColor = colorCharcoal
    ),
    content: @Composable () -> Unit = {}
) {
    // The padding is applied before clip and background, so the 4dp vertical and horizontal inset
    // stays outside the rounded fill and acts as a gap between stacked cards. Reversing the order
    // would paint that gap too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = padding, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                colorOverlayDark
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row has a fixed height of 88dp, and any expanded content is laid out below it
        // in the outer Column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .padding(horizontal = padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(state.icon),
                contentDescription = "promoPremiumSwitcherIcon",
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp)),

                )

            Spacers.spacerHorizontal(12.dp)

            // The weight gives this column whatever width is left after the 48dp icon, both
            // spacers and the switch, so a long title is confined here and cannot push the switch
            // out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The badge is drawn only for premium items and sits above the title. With its 2dp
                // bottom padding inside the 19dp height, the image itself is 17dp tall.
                if (state.isPremium) {
                    Image(
                        painter = painterResource(IconResources.premiumBadge),
                        contentDescription = "promoPremiumSwitcherIcon",
                        modifier = Modifier
                            .height(19.dp)
                            .padding(bottom = 2.dp),
                    )
                }

                // A disabled item keeps the white title but draws it at 30% alpha.
                val textColor = if (state.isEnabled) colorWhite else colorWhite.copy(alpha = 0.3f)

                Text(
                    text = state.title,
                    style = style,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Spacers.spacerHorizontal(16.dp)

            Switch(
                checked = state.isChecked,
                modifier = Modifier.semantics { testTag = "switch" },
                onCheckedChange = onCheckedChange,
                enabled = state.isEnabled,
                colors = colors,
            )
        }

        // The content is composed only while the item is checked. When it is unchecked, the
        // content animates out and then leaves the composition.
        AnimatedVisibility(visible = state.isChecked) {
            Column {
                content()
            }
        }
    }
}
