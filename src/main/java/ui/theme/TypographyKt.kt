/*
 * Defines the app's text styles and its Material typography. Every sized style is copied from
 * h1Style, so each keeps its platform setting, normal font style and zero letter spacing unless it
 * overrides them. The typography places these styles in Material slots one size step away from
 * their names. Extension functions give call sites variants by weight, digit width, font family
 * and line height.
 */
package ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resids.DrawableIds

/**
 * Turning off includeFontPadding drops Android's extra padding above and below text, so lineHeight
 * alone sets the line spacing.
 */
internal val platformStyle = PlatformTextStyle(
    spanStyle = null,
    paragraphStyle = PlatformParagraphStyle(includeFontPadding = false)
)

/**
 * Normal weight loads secondResId and Medium loads firstResId, so text that asks for another
 * weight, such as bold(), has to be served from these two faces.
 */
internal val fontFamily = FontFamily(
    Font(DrawableIds.secondResId, FontWeight.Normal),
    Font(DrawableIds.firstResId, FontWeight.Medium)
)

internal val secondaryFontFamily = FontFamily(
    Font(DrawableIds.thirdResId, FontWeight.Medium)
)

/**
 * Base of every style below; each copy replaces only the properties it names.
 */
internal val h1Style = TextStyle(
    fontSize = 52.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.sp,
    lineHeight = 61.sp,
    platformStyle = platformStyle
)
internal val h2Style = h1Style.copy(fontSize = 48.sp, lineHeight = 56.sp, fontWeight = FontWeight.Normal)
internal val h3Style = h1Style.copy(fontSize = 34.sp, lineHeight = 40.sp, fontWeight = FontWeight.Normal)
/**
 * Here the line height equals the font size (38sp), unlike the other headings.
 */
internal val h4Style = h1Style.copy(
    letterSpacing = 0.4.sp, fontSize = 38.sp, lineHeight = 38.sp, fontWeight = FontWeight.Normal,
)
internal val h5Style = h1Style.copy(
    letterSpacing = 0.36.sp, fontSize = 24.sp, lineHeight = 28.sp, fontWeight = FontWeight.Normal,
)
internal val h6Style = h1Style.copy(
    letterSpacing = 0.38.sp, fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal
)
internal val subtitle1Style = h1Style.copy(
    fontSize = 18.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal
)
internal val subtitle2Style = h1Style.copy(
    fontSize = 16.sp, lineHeight = 19.sp, fontWeight = FontWeight.Normal
)
internal val captionStyle = h1Style.copy(
    fontSize = 12.sp, lineHeight = 14.sp, fontWeight = FontWeight.Normal
)
internal val overlineStyle = h1Style.copy(
    fontSize = 10.sp, lineHeight = 12.sp, fontWeight = FontWeight.Normal
)
internal val body1Style = h1Style.copy(
    fontSize = 16.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal
)
internal val body2Style = h1Style.copy(
    fontSize = 14.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal
)
internal val captionSmallStyle = h1Style.copy(
    fontSize = 10.sp, lineHeight = 12.sp, fontWeight = FontWeight.Normal
)

/**
 * Slots are shifted: h2 takes the 52sp h1Style, h3 the 48sp h2Style, h4 the 34sp h3Style,
 * subtitle1 the 16sp subtitle2Style and subtitle2 the 14sp body2Style, while h1 gets a new 96sp
 * copy. None of these styles sets a family, so defaultFontFamily applies to all of them.
 */
internal val typography = Typography(
    defaultFontFamily = fontFamily,
    h1 = h1Style.copy(fontSize = 96.sp, lineHeight = 112.sp, platformStyle = platformStyle),
    h2 = h1Style,
    h3 = h2Style,
    h4 = h3Style,
    h5 = h5Style.medium(),
    h6 = h6Style.medium(),
    subtitle1 = subtitle2Style,
    subtitle2 = body2Style,
    body1 = body1Style.medium(),
    body2 = body1Style,
    button = body1Style.medium(),
    caption = captionStyle,
)

fun TextStyle.bold() = copy(fontWeight = FontWeight.Bold)

fun TextStyle.medium() = copy(fontWeight = FontWeight.Medium)

/**
 * tnum turns on OpenType tabular figures, which give all digits the same width so changing numbers
 * stay aligned.
 */
fun TextStyle.tabular() = copy(fontFeatureSettings = "tnum")

fun TextStyle.withSecondaryFont() = copy(fontFamily = secondaryFontFamily)

// Sets the line height equal to the font size.
fun TextStyle.withFontSize() = copy(lineHeight = fontSize)
