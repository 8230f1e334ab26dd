package app.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The design system's text styles, read from the app theme's (MaterialTheme's) typography. */
object AppTypography {
    fun withMediumWeight(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Medium)

    @Composable
    fun getTitle3(): TextStyle = MaterialTheme.typography.h6

    @Composable
    fun getBody(): TextStyle = MaterialTheme.typography.body2

    @Composable
    fun getButton(): TextStyle = MaterialTheme.typography.button
}
