package app.components

import androidx.compose.runtime.Composable

/** The design system's theme: the app's own. */
object Theme {
    @Composable
    fun AppTheme(content: @Composable () -> Unit) = ui.theme.AppTheme(content = content)
}
