package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

// Getter forms of the theme's values, as some screens call them. They stand in their own file so
// that their JVM names don't clash with the properties' getters.

fun getColorWhite(): Color = colorWhite

fun getColorSilver(): Color = colorSilver

fun getColorSteel(): Color = colorSteel

fun getPadding(): Dp = padding

fun getFabSize(): Dp = fabSize

fun getChipSize(): Dp = chipSize

fun getBody1Style(): TextStyle = body1Style

fun getBody2Style(): TextStyle = body2Style

fun getSubtitle2Style(): TextStyle = subtitle2Style

fun medium(style: TextStyle): TextStyle = style.medium()

val TextStyle.medium: TextStyle get() = this.medium()

val TextStyle.tabular: TextStyle get() = this.tabular()
