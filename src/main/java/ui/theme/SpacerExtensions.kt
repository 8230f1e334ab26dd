package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

// Other parameter names that screens pass to Spacers' spacers, and the spacer called on a size.

@Composable
fun Spacers.spacerVertical(value: Dp) = SpacerVertical(value)

@Composable
fun Spacers.spacerHorizontal(value: Dp) = SpacerHorizontal(value)

@Composable
fun Dp.spacerVertical() = SpacerVertical(this)
