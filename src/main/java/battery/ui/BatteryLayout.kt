/*
 * Draws a battery badge: a dark 28 dp circle whose lower part is filled as a circle segment up to
 * the level, a centred icon, an optional charging badge and a percentage caption. createArcPath
 * turns the level into a start angle and uses computeArcSweep for the sweep, and the caption and
 * the fill share the same colour thresholds.
 */
package battery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.IconIds
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sqrt
import ui.theme.AppColors
import ui.theme.captionStyle

@Composable
fun BatteryIcon(
    state: BatteryState,
    iconId: Int,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .size(28.dp)
            .background(AppColors.colorOverlayDark, CircleShape)
            .drawBehind {
                drawPath(
                    createArcPath(state.percentage, size),
                    levelColor(state)
                )
            }, contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = "Battery icon",
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp),
            tint = Color.White,
        )

        // The charging badge sits in the bottom-end corner, over a slate disc painted by
        // ChargingOverlay.
        if (state.isCharging) {
            Icon(
                painter = painterResource(IconIds.batteryCharging),
                contentDescription = "Battery charging icon",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .drawBehind(ChargingOverlay),
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun BatteryLayout(state: BatteryState, iconId: Int, modifier: Modifier = Modifier) {
    // The Column content reads the latest state through this holder.
    val updatedState = rememberUpdatedState(state)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val currentState by updatedState
        BatteryIcon(currentState, iconId, Modifier)

        Text(
            text = formatPercentage(currentState),
            color = textColor(currentState),
            style = captionStyle,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Builds the circle segment that is filled up to the given level,
 * measured from the bottom of the circle.
 */
private fun createArcPath(percentage: Float, size: Size): Path  {
    val radius = size.height / 2
    return Path().apply {
        reset()
        val y1 = size.height * percentage
        // x1 runs from -1 when empty to 1 when full: for a height of 100 at 0.25, (25 - 50) / 50 =
        // -0.5.
        val x1 = (y1 - radius) * (1 / radius)
        val x1Squared = x1 * x1
        val y0 = sqrt(1f - x1Squared)
        val x0 = x1

        // Degrees clockwise from 3 o'clock: atan2(-0.5, 0.866) is -30, plus 180 gives 150, which
        // is the left end of the chord, 25 px above the bottom.
        val start = (atan2(x0, y0).toDouble() * 180 / Math.PI).toFloat() + 180f
        // In that example the sweep is -120, ending at 30 by way of the bottom; the cap stops a
        // full level at 359.99.
        val sweep = computeArcSweep(y1 = y0, x1 = x0, y2 = -y0, x2 = x0)
            .coerceAtMost(359.99f)

        // close() joins the arc ends with the chord, filling the segment below it.
        this.arcTo(Rect(Offset.Zero, size), start, sweep, true)
        close()
    }
}

/**
 * Sweeps in degrees between the chord ends at asin(y1) and asin(y2): at or below half it uses the
 * raw difference, and above half its complement through the bottom. At 0.75, 60 and -60 give -(360
 * - 120) = -240.
 */
private fun computeArcSweep(y1: Float, x1: Float, y2: Float, x2: Float): Float {
    val angle1 = (asin(y1).toDouble() * 180 / Math.PI).toFloat()
    val angle2 = (asin(y2).toDouble() * 180 / Math.PI).toFloat()

    val angle = angle2 - angle1

    return when {
        x1 <= -1f -> {
            0f
        }
        x1 >= 1f -> {
            360f
        }
        x1 > 0f -> {
            -(360f + angle)
        }
        else /* x1 <= 0f */ -> {
            angle
        }
    }
}

/**
 * Truncates, so 0.999 shows 99%; a NaN level converts to 0.
 */
private fun formatPercentage(state: BatteryState): String =
    "${(state.percentage * 100).toInt()}%"

/**
 * 0.10 falls in the pale-yellow band; NaN fails both checks and gets green.
 */
private fun levelColor(state: BatteryState) = when {
    state.percentage < .10f -> AppColors.colorOrange
    state.percentage < .25f -> AppColors.colorYellowPale
    else -> AppColors.colorGreenDeep
}

/**
 * Same thresholds as levelColor, with white as the normal colour.
 */
private fun textColor(state: BatteryState) = when {
    state.percentage < .10f -> AppColors.colorOrange
    state.percentage < .25f -> AppColors.colorYellowPale
    else -> AppColors.colorWhite
}
