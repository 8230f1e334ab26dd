package app.components

import androidx.compose.ui.unit.dp

/** The design system's sizes. */
object Dimens {
    val toolbarHeight = 56.dp
    val contentPadding = 16.dp
    val premiumCardWidth = 328.dp
}
