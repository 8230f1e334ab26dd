/*
 * Computes one item width from screen width, padding, spacing and item count, then lays out a
 * horizontally scrolling row sized by it. Both stacks call calculateItemWidth with the same inputs
 * and pass the result to the caller's content lambda, which must size its own items with it. Each
 * stack puts a padding-wide spacer at both ends and clips to the given shape.
 */
package app.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppDimens
import ui.theme.Spacers
import kotlin.ranges.coerceAtLeast

@Composable
fun HorizontalStack(
    itemCount: Int,
    spacing: Dp,
    padding: Dp = AppDimens.padding,
    itemSize: Dp = AppDimens.itemSize,
    offset: Dp = 0.dp,
    screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp,
    isCompact: Boolean = true,
    fillHeight: Boolean = false,
    spread: Boolean = false,
    fixedWidth: Boolean = false,
    shape: Shape = MaterialTheme.shapes.large,
    maxItems: Int = if (isCompact) 1 else 3,
    content: @Composable RowScope.(Dp) -> Unit
) {
    val itemWidth = calculateItemWidth(
        itemCount = itemCount,
        spacing = spacing,
        padding = padding,
        itemSize = itemSize,
        offset = offset,
        screenWidth = screenWidth,
        spread = spread,
        fixedWidth = fixedWidth,
        maxItems = maxItems
    )

    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // When fillHeight is set, the row takes its tallest child's intrinsic height, so children that
    // fill height can match it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
            .then(if (fillHeight) Modifier.height(IntrinsicSize.Max) else Modifier)
    ) {
        Spacers.spacerHorizontal(padding)
        // Only this inner row is clipped, so the shape's corners round the group of items and not
        // the padding spacers.
        Row(
            modifier = Modifier.clip(shape)
        ) {
            content(itemWidth)
        }
        Spacers.spacerHorizontal(padding)
    }
}
@Composable
fun LazyHorizontalStack(
    itemCount: Int,
    spacing: Dp,
    padding: Dp = AppDimens.padding,
    itemSize: Dp = AppDimens.itemSize,
    offset: Dp = 0.dp,
    screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp,
    isCompact: Boolean = true,
    spread: Boolean = false,
    fixedWidth: Boolean = false,
    shape: Shape = MaterialTheme.shapes.large,
    maxItems: Int = if (isCompact) 1 else 3,
    content: LazyListScope.(Dp) -> Unit
) {
    val itemWidth = calculateItemWidth(
        itemCount = itemCount,
        spacing = spacing,
        padding = padding,
        itemSize = itemSize,
        offset = offset,
        screenWidth = screenWidth,
        spread = spread,
        fixedWidth = fixedWidth,
        maxItems = maxItems
    )

    // Here the clip wraps the whole LazyRow, so the spacer items sit inside the clipped shape.
    LazyRow(
        modifier = Modifier.clip(shape)
    ) {
        item { Spacers.spacerHorizontal(padding) }
        content(itemWidth)
        item { Spacers.spacerHorizontal(padding) }
    }
}

/**
 * Width of a single item: items that fit are stretched across the screen,
 * otherwise [maxItems] items are shown with room left for the next one to peek in.
 */
fun calculateItemWidth(
    itemCount: Int,
    spacing: Dp,
    padding: Dp,
    itemSize: Dp,
    offset: Dp,
    screenWidth: Dp,
    spread: Boolean,
    fixedWidth: Boolean,
    maxItems: Int
): Dp {
    // For example, screenWidth 360, padding 16, spacing 8, offset 0, itemCount 2 and maxItems 3
    // give (360 - 32 - 8) / 2 = 160, or 320 / 3 ≈ 106.7 when spread keeps widths as if maxItems
    // were shown.
    return if (itemCount <= maxItems && !fixedWidth) {
        // The coercion stops an itemCount of 0 from subtracting a negative gap.
        val totalSpacing = spacing * (itemCount - 1).coerceAtLeast(0)
        (screenWidth - padding * 2 - totalSpacing - offset) / if (spread) maxItems else itemCount
    } else {
        // Counts maxItems gaps, including the one before the next item, and reserves itemSize +
        // padding for it. With maxItems 1, spacing 8, itemSize 40 and padding 16, a 360 screen
        // gives (360 - 16 - 8 - 56) / 1 = 280.
        val totalSpacing = spacing * maxItems.coerceAtLeast(0)
        (screenWidth - padding - totalSpacing - (itemSize + padding)) / maxItems
    }
}
