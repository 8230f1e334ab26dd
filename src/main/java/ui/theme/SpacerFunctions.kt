/*
 * Exposes the two spacers under several names, both top-level and in the Spacers object; each
 * function only forwards its size to SpacerVertical or SpacerHorizontal.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

// The spacers under each name the screens call them by; all end in SpacerVertical and
// SpacerHorizontal (Spacers.kt).

@Composable
fun spacerVertical(padding: Dp) = SpacerVertical(padding)

@Composable
fun spacerHorizontal(width: Dp) = SpacerHorizontal(width)

@Composable
fun verticalSpacer(height: Dp) = SpacerVertical(height)

@Composable
fun VerticalSpacer(height: Dp) = SpacerVertical(height)

@Composable
fun HorizontalSpacer(width: Dp) = SpacerHorizontal(width)

object Spacers {
    @Composable
    fun spacerVertical(size: Dp) = SpacerVertical(size)

    @Composable
    fun spacerHorizontal(size: Dp) = SpacerHorizontal(size)

    // Within Spacers these members shadow the top-level names, so calls spell out ui.theme;
    // unqualified, they would call themselves.
    @Composable
    fun SpacerVertical(height: Dp) = ui.theme.SpacerVertical(height)

    @Composable
    fun SpacerHorizontal(width: Dp) = ui.theme.SpacerHorizontal(width)

    @Composable
    fun vertical(height: Dp) = ui.theme.SpacerVertical(height)

    @Composable
    fun horizontal(width: Dp) = ui.theme.SpacerHorizontal(width)
}
