/*
 * Draws a horizontal ruler as a full-width box holding one column per tick, each with an optional
 * label above a 1dp line. The box records its measured size through onSizeChanged, and ticks are
 * spread across the width left after removing the padding from both sides. Each column also
 * records its own size, so its offset can shift the column's centre onto the tick position. Both
 * sizes start at zero, so positions are only correct once the first measurements have been stored.
 */
package app.thumb

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import app.events3.RulerTickState
import ui.theme.Spacers

@Composable
fun GradientRuler(state: List<RulerTickState>, modifier: Modifier = Modifier) {
    var parentSize by remember { mutableStateOf(IntSize.Zero) }

    val density = LocalDensity.current
    // Width between the two paddings. With a 400px box at density 1 this gives 400 − 40 = 360px.
    // Before the first measurement parentSize is zero, so the value is negative.
    val contentWidth =
        (parentSize.width - with(density) { 2 * horizontalPadding.roundToPx() }).toFloat()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { parentSize = it },
        contentAlignment = Alignment.TopStart,
    ) {
        state.forEach { tickState ->
            val relativePosition = (contentWidth * tickState.relativePosition).roundToInt()
            // This remember sits inside forEach with no key, so each tick's stored size follows
            // its call order in the list.
            var tickSize by remember { mutableStateOf(IntSize.Zero) }
            Column(
                modifier = Modifier
                    .onSizeChanged { tickSize = it }
                    // Centre the tick column on its position along the padded ruler.
                    .offset { IntOffset(horizontalPadding.roundToPx() + relativePosition - tickSize.center.x, 0) },
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A hidden value still renders a Text, just with an empty string, so that column
                // keeps its Text above the tick.
                Text(
                    text = if (tickState.valueVisible) tickState.value else "",
                    style = MaterialTheme.typography.subtitle2,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onSurface,

                    )
                val tickHeight = when (tickState.major) {
                    true -> longTickHeight
                    false -> shortTickHeight
                }
                // The spacer and the tick always add up to rulerHeight, so all ticks end on a
                // shared bottom line. A long tick gets 10 − 8 = 2dp above it and a short tick gets
                // 10 − 5 = 5dp.
                Spacers.spacerVertical(rulerHeight - tickHeight)
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colors.onSurface)
                        .size(
                            width = 1.dp,
                            height = tickHeight,
                        )
                )
            }
        }
    }
}

/**
 * This padding is subtracted twice in contentWidth and added once to every tick's offset.
 */
private val horizontalPadding = 20.dp
private val rulerHeight = 10.dp
private val longTickHeight = 8.dp
private val shortTickHeight = 5.dp
