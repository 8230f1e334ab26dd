/*
 * Composable helpers that insert a fixed gap of the given Dp, across with SpacerHorizontal and
 * down with SpacerVertical.
 */
package ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun SpacerHorizontal(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun SpacerVertical(height: Dp) {
    Spacer(Modifier.height(height))
}
