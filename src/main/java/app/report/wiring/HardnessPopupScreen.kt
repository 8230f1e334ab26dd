/*
 * Draws a popup through ComponentWhatsNew with a caption, a centred title and subtitle, and one
 * main button below a divider. Only isPremiumActive from HardnessPopupState changes the layout: it
 * adds a note for users without premium and chooses the button label. The screen keeps no state of
 * its own, and both taps go straight to the caller through onMainButtonClick and onDismissClick.
 */
package app.report.wiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.RoundedRectMainButton as ComponentRoundedRectMainButton
import app.components.ComponentWhatsNew
import app.components.LabelText
import ui.extensions.supportWideScreenSurface
import resources.BackIcons
import resources.ResourceIds
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.medium

/**
 * The screen changes only when the caller passes a new state, so the caller decides when the
 * premium note and button label switch.
 */
@Composable
fun HardnessPopupScreen(
    state: HardnessPopupState,
    onMainButtonClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    ComponentWhatsNew(
        imageRes = BackIcons.hardnessPopupIcon,
        fullScreen = false,
        onDismissClick = onDismissClick,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caption fills the width so that TextAlign.Center centres it across the
                // popup, even though the Column aligns its children to the start.
                Text(
                    text = stringResource(ResourceIds.hardnessPopupCaption),
                    style = MaterialTheme.typography.caption.medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacers.spacerVertical(16.dp)
                LabelText(
                    title = stringResource(ResourceIds.hardnessPopupTitle),
                    subtitle = stringResource(ResourceIds.hardnessPopupSubtitle),
                    modifier = Modifier.fillMaxWidth(),
                    titleTextStyle = MaterialTheme.typography.h5,
                    titleTextAlignment = TextAlign.Center,
                    subtitleTextStyle = MaterialTheme.typography.body2,
                    subtitleTextAlignment = TextAlign.Center
                )
                // Without premium, a 64.dp gap and an extra note follow the subtitle; with
                // premium, the column ends at the subtitle.
                if (!state.isPremiumActive) {
                    Spacers.spacerVertical(64.dp)
                    Text(
                        text = stringResource(ResourceIds.hardnessPopupNoPremiumNote),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.subtitle2,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        },
        buttonsContent = {
            Divider(color = AppColors.colorOverlayDark, modifier = Modifier.supportWideScreenSurface())
            Spacers.spacerVertical(20.dp)
            val buttonLabel = if (state.isPremiumActive) {
                // This uses the same flag as the note above, so the label and the note always
                // switch together.
                stringResource(ResourceIds.hardnessPopupButtonPremium)
            } else {
                // This label shows while isPremiumActive is false, which is also the default in
                // HardnessPopupState, so it stays until the flag turns true.
                stringResource(ResourceIds.hardnessPopupButtonNoPremium)
            }
            ComponentRoundedRectMainButton(
                title = buttonLabel,
                onClick = { onMainButtonClick() },
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = AppColors.colorIndigo
            )
        }
    )
}
