/*
 * Shows a bold heading and, only when a subtitle is given, a body-style line below it.
 */
package premium.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ui.theme.Spacers
import ui.theme.bold
import ui.theme.body1Style
import ui.theme.h4Style

@Composable
fun LanmeLiaTopComponent(
    title: String,
    subtitle: String? = null
) {
    Text(
        text = title,
        style = h4Style.bold()
    )
    // A null subtitle drops both the 8 dp spacer and the text, leaving no empty gap.
    if (subtitle != null) {
        Spacers.spacerVertical(8.dp)
        Text(
            text = subtitle,
            style = body1Style
        )
    }
}
