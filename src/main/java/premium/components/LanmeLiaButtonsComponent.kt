/*
 * Draws up to two stacked, full-width buttons. Each button appears only when both its text and its
 * click handler are non-null. The first button is filled indigo and the second shows indigo text
 * on a light overlay. Each carries a test tag for UI tests.
 */
package premium.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.components.RoundedRectMainButton
import ui.theme.AppColors
import ui.theme.Spacers

@Composable
fun LanmeLiaButtonsComponent(
    firstButtonText: String? = null,
    onFirstButton: (() -> Unit)? = null,
    secondButtonText: String? = null,
    onSecondButton: (() -> Unit)? = null
) {
    if (firstButtonText != null && onFirstButton != null) {
        RoundedRectMainButton(
            title = firstButtonText,
            modifier = Modifier.fillMaxWidth().semantics { testTag = "firstButton" },
            backgroundColor = AppColors.colorIndigo,
            onClick = onFirstButton
        )
        // This spacer is emitted only with the first button, so a second button shown alone gets
        // no gap above it.
        Spacers.spacerVertical(8.dp)
    }
    // The second button has no trailing spacer, so any spacing below this component comes from the
    // caller.
    if (secondButtonText != null && onSecondButton != null) {
        RoundedRectMainButton(
            title = secondButtonText,
            modifier = Modifier.fillMaxWidth().semantics { testTag = "secondButton" },
            titleColor = AppColors.colorIndigo,
            backgroundColor = AppColors.colorOverlayLight,
            onClick = onSecondButton
        )
    }
}
