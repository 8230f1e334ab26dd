/*
 * Draws a horizontal line across the full width in colorOverlayDark, with 8.dp of space above and
 * below. The caller's modifier is applied first, then the width, padding and a transparent
 * background.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.colorOverlayDark

@Composable
fun HorizontalSeparator(
    modifier: Modifier = Modifier
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .background(Color.Transparent)
    ) {
        // With a start indent of 0, the line runs the whole width, at the Divider's default
        // thickness.
        Divider(
            color = colorOverlayDark,
            modifier = Modifier.fillMaxWidth(),
            startIndent = 0.dp
        )
    }
}
