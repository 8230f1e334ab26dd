/*
 * Draws a full-size column, centred both ways, with a title, an optional subtitle, an optional
 * action button and a trailing composable slot, in that order. A null subtitle or button text
 * leaves that element out entirely. The subtitle's presence also sets the title's padding, and the
 * background colour sets the button's title colour.
 */
package modals.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.RoundedRectMainButton
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.h5Style
import ui.theme.medium
import ui.theme.spacerVertical

@Composable
fun InfoContainer(
    titleText: String,
    subtitleText: String?,
    buttonText: String?,
    innerContentEnabled: Boolean = true,
    backgroundColor: Color = AppColors.colorRed,
    onButtonClick: () -> Unit = {},
    content: @Composable () -> Unit = InfoContainerSingletons.infoContainerContent
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {

        // The title gets 16dp vertical padding only when there is no subtitle; with a subtitle,
        // the 16dp spacer below provides the gap instead.
        Text(
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = if (subtitleText != null) 0.dp else 16.dp
            ),
            text = titleText,
            color = AppColors.colorBlack,
            textAlign = TextAlign.Center,
            style = h5Style.medium()
        )

        if (subtitleText != null) {
            spacerVertical(16.dp)

            Text(
                text = subtitleText,
                color = AppColors.colorBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }

        if (buttonText != null) {
            spacerVertical(8.dp)
            // The alpha is set to 1 before comparing, so red at 0.5 alpha still matches colorRed
            // and gets white text at 0.5 alpha. innerContentEnabled disables only this button, not
            // the content slot.
            RoundedRectMainButton(
                title = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                backgroundColor = backgroundColor,
                // White text on the red background, otherwise red text
                titleColor = if(backgroundColor.copy(alpha = 1f) == AppColors.colorRed) AppColors.colorWhite.copy(alpha = backgroundColor.alpha) else AppColors.colorRed,

                enabled = innerContentEnabled,
                onClick = onButtonClick,
            )
        }

        // The content slot is drawn last, below the button; its default is the empty lambda from
        // InfoContainerSingletons.
        content()

    }

}
