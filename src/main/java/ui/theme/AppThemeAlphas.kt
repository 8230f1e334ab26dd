package ui.theme

/**
 * The theme's alpha levels, read as AppTheme.colors.softAlpha and AppTheme.alpha(); the object
 * stands beside the AppTheme composable as MaterialTheme's does. Soft tints a button's background
 * and keeps its white text readable; strong is the full-area error flash.
 */
object AppTheme {
    val colors = Alphas

    object Alphas {
        const val softAlpha = 0.8f
        const val strongAlpha = 0.9f
    }

    /** A disabled button's background alpha. */
    fun alpha(): Float = colors.softAlpha
}
