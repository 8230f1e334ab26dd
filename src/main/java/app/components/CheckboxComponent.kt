/*
 * Draws a round checkbox whose fill color animates between the unchecked and checked colors, with
 * a check icon that slides and expands in when checked and fades out when cleared. The caller owns
 * the checked state: toggling the row only reports the new value through onCheckedChange, and the
 * box changes once the caller passes that value back. The check vector is built on first use and
 * kept in the file-level cachedCheckIcon, so later calls reuse the same ImageVector.
 */
package app.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

// Check icon, built on first use and reused afterwards.
private var cachedCheckIcon: ImageVector? = null

@Composable
fun drawCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Float = 24f,
    checkmarkColor: Color = AppColors.colorWhite,
    checkedColor: Color = AppColors.colorRed,
    uncheckedColor: Color = Color.Transparent,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // Animates toward the new target each time checked changes. The border below always uses
    // checkedColor, so with the default transparent fill an unchecked box shows as an empty ring.
    val boxColor = animateColorAsState(
        targetValue = if (checked) checkedColor else uncheckedColor,
        label = "checkboxColor"
    )

    // The row reports its checkbox role and on each click calls onCheckedChange with the opposite
    // of checked.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .toggleable(
                value = checked,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
    ) {
        val density = LocalDensity.current
        // size is read as dp, so the default 24f gives a 24 dp circle.
        Box(
            modifier = Modifier
                .size(size.dp)
                .background(
                    color = boxColor.value,
                    shape = CircleShape
                )
                .border(
                    width = 2.5.dp,
                    color = checkedColor,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The enter slide starts half the box width to the left, for example -12 dp at size
            // 24, converted to pixels for the current density. The slide and the expand each run
            // for 1000 ms, and the exit uses fadeOut's default timing.
            androidx.compose.animation.AnimatedVisibility(
                visible = checked,
                enter = slideInHorizontally(
                    animationSpec = tween(1000),
                    initialOffsetX = remember(density, size) {
                        { with(density) { (size * -0.5).dp.roundToPx() } }
                    }
                ) + expandHorizontally(
                    animationSpec = tween(1000),
                    expandFrom = Alignment.Start
                ),
                exit = fadeOut()
            ) {
                // The uneven start and bottom padding shifts the glyph slightly right and up
                // inside the centered box.
                Icon(
                    imageVector = getCheckIcon(),
                    contentDescription = null,
                    tint = checkmarkColor,
                    modifier = Modifier.padding(start = 2.dp, bottom = 1.5.dp)
                )
            }
        }
    }
}

private fun getCheckIcon(): ImageVector {
    return buildCheckIcon()
}

private fun buildCheckIcon(): ImageVector {
    // Returns the cached vector when one exists; otherwise it builds the icon and stores it
    // through also.
    cachedCheckIcon?.let { return it }
    // The path outlines the check in the icon's 24-unit grid: from (9,15.17) to (5,12), then a
    // relative step to (3,14), then on to (9,19), up to (19,9), a relative step to (17,7), and a
    // close back to the start.
    return materialIcon(name = "Filled.Check") {
        materialPath {
            moveTo(9f, 15.17f)
            lineTo(5f, 12f)
            lineToRelative(-2f, 2f)
            lineTo(9f, 19f)
            lineTo(19f, 9f)
            lineToRelative(-2f, -2f)
            close()
        }
    }.also { cachedCheckIcon = it }
}
