/*
 * Draws a horizontally centred row of round dots, one per state.count. The dot at activeIndex is
 * coloured with activeColor and the rest with inactiveColor.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.fishing.model.ComponentDotIndicatorState

/**
 * Shared sizing in dp: the dots are 8dp circles spaced 8dp apart.
 */
val dotSize = 8.dp
val dotSpacing = 8.dp
val dotPadding = 4.dp

@Composable
fun DotIndicator(state: ComponentDotIndicatorState, modifier: Modifier = Modifier) {
    // Padding is applied outside heightIn, so the row keeps at least 16dp inside (8 + 4*2) plus
    // 4dp above and below. That makes 24dp in all, even with no dots.
    Row(
        modifier = modifier
            .padding(vertical = dotPadding)
            .heightIn(min = dotSize + dotPadding * 2),
        horizontalArrangement = Arrangement.spacedBy(dotSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An activeIndex outside 0 until count leaves every dot inactive.
        repeat(state.count) { index ->
            val color = if (index == state.activeIndex) state.activeColor else state.inactiveColor
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
