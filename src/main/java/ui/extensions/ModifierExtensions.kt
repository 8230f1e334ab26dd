/*
 * Compose modifiers that crop a measured child, click without a ripple, center content under a
 * maximum width on large screens, and apply a modifier only when a condition holds.
 */
package ui.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.MAX_WIDTH_MEDIUM
import ui.theme.MAX_WIDTH_NARROW
import ui.theme.MAX_WIDTH_WIDE
import ui.theme.PADDING

// Trims the given amount from each side of the measured content.
internal fun Modifier.crop(width: Dp = 0.dp, height: Dp = 0.dp) = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Reports a size smaller by twice each inset and shifts the child back by one inset, e.g. a
    // width of 4.dp at density 2 trims 16 px and places the child 8 px to the left.
    layout(
        width = placeable.width - (width * 2).toPx().toInt(),
        height = placeable.height - (height * 2).toPx().toInt()
    ) {
        placeable.placeRelative(
            x = -width.toPx().toInt(),
            y = -height.toPx().toInt()
        )
    }
}

@Stable
fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // Created inside composed so each use keeps one interaction source across recompositions.
    val source = remember { MutableInteractionSource() }

    clickable(
        interactionSource = source,
        indication = null // 🔥 удаляет ripple
    ) {
        onClick()
    }
}

/**
 * Fills the width, centers the content and caps it at maxWidth plus padding on both sides; narrow
 * screens keep the side padding, while wide ones show a centered column.
 */
fun Modifier.supportWideScreen(maxWidth: Dp = MAX_WIDTH_WIDE): Modifier = this
    .fillMaxWidth()
    .wrapContentWidth(Alignment.CenterHorizontally)
    .padding(horizontal = PADDING)
    .widthIn(max = PADDING * 2 + maxWidth)

fun Modifier.supportWideScreenPadding(): Modifier = this
    .fillMaxWidth()
    .wrapContentWidth(Alignment.CenterHorizontally)
    .padding(horizontal = PADDING)
    .widthIn(max = PADDING * 2 + MAX_WIDTH_NARROW)

fun Modifier.supportWideScreenSurface(horizontalPadding: Dp = PADDING): Modifier = this
    .fillMaxWidth()
    .wrapContentWidth(Alignment.CenterHorizontally)
    .padding(horizontal = horizontalPadding)
    .widthIn(max = horizontalPadding * 2 + MAX_WIDTH_MEDIUM)

/**
 * When the condition is false nothing is added; composed lets otherModifier call composable
 * functions.
 */
fun Modifier.thenIf(
    condition: Boolean,
    otherModifier: @Composable Modifier.() -> Modifier
) = composed { if (condition) otherModifier() else this }
