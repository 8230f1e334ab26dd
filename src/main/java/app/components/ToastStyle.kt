package app.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Side padding of a toast banner. */
val HorizontalPadding = 16.dp

/** A dark background with light text, so the banner reads over the map. */
val ToastBackgroundColor = Color(0xE6202A33)

val ToastTextColor = Color(0xFFFFFFFF)
