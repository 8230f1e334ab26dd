/*
 * Composable rounded-rectangle button that shows a title and an optional subtitle in a centred
 * column. The String overload wraps its texts in AnnotatedString and passes every other argument
 * unchanged to the AnnotatedString overload. That overload hands background, shape, elevation,
 * enabled state and click handler to CapsuleButtonWithContent and supplies the text column as its
 * content.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.captionStyle
import ui.theme.medium
import ui.theme.spacerVertical
import ui.theme.subtitle2Style

/**
 * The height parameter is only a minimum, so a larger text style or an added subtitle can make the
 * button taller instead of clipping it at 56dp.
 */
@Composable
fun RoundedRectMainButton(
    title: AnnotatedString,
    modifier: Modifier = Modifier,
    subtitle: AnnotatedString? = null,
    titleStyle: TextStyle = medium(subtitle2Style),
    titleColor: Color = AppColors.colorWhite,
    subtitleStyle: TextStyle = medium(captionStyle),
    subtitleColor: Color = AppColors.colorWhite,
    backgroundColor: Color = AppColors.colorRed,
    shape: Shape = RoundedCornerShape(12.dp),
    elevation: Dp = 0.dp,
    height: Dp = 56.dp,
    horizontalPadding: Dp = 21.5.dp,
    enabled: Boolean = true,
    subtitleBelow: Boolean = false,
    onClick: () -> Unit = {}
) {
    // heightIn is appended after the caller's modifier, so the caller's own modifiers come first
    // in the chain.
    CapsuleButtonWithContent(
        modifier = modifier.heightIn(min = height),
        backgroundColor = backgroundColor,
        shape = shape,
        elevation = elevation,
        enabled = enabled,
        onClick = onClick
    ) {
        // Padding is horizontal only, so the button's vertical size comes from the texts and the
        // minimum height.
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The subtitle is shown above the title unless subtitleBelow is set
            if(subtitle != null && !subtitleBelow) {
                Text(text = subtitle, color = subtitleColor, style = subtitleStyle)
                // The 1dp spacer is added only together with a subtitle, so a title-only button
                // gets no extra gap.
                spacerVertical(1.dp)
            }
            Text(text = title, color = titleColor, style = titleStyle)
            // For a non-null subtitle exactly one of the two branches runs, so the subtitle is
            // never drawn twice.
            if(subtitle != null && subtitleBelow) {
                spacerVertical(1.dp)
                Text(text = subtitle, color = subtitleColor, style = subtitleStyle)
            }
        }
    }
}

/**
 * Same defaults as the AnnotatedString overload, so both overloads render alike for plain text.
 */
@Composable
fun RoundedRectMainButton(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    titleStyle: TextStyle = medium(subtitle2Style),
    titleColor: Color = AppColors.colorWhite,
    subtitleStyle: TextStyle = medium(captionStyle),
    subtitleColor: Color = AppColors.colorWhite,
    backgroundColor: Color = AppColors.colorRed,
    shape: Shape = RoundedCornerShape(12.dp),
    elevation: Dp = 0.dp,
    height: Dp = 56.dp,
    horizontalPadding: Dp = 21.5.dp,
    enabled: Boolean = true,
    subtitleBelow: Boolean = false,
    onClick: () -> Unit = {}
) {
    // A null subtitle stays null through ?.let, so no subtitle or spacer is drawn, while an empty
    // string still produces an empty Text and its spacer.
    RoundedRectMainButton(
        title = AnnotatedString(title),
        modifier = modifier,
        subtitle = subtitle?.let { AnnotatedString(it) },
        titleStyle = titleStyle,
        titleColor = titleColor,
        subtitleStyle = subtitleStyle,
        subtitleColor = subtitleColor,
        backgroundColor = backgroundColor,
        shape = shape,
        elevation = elevation,
        height = height,
        horizontalPadding = horizontalPadding,
        enabled = enabled,
        subtitleBelow = subtitleBelow,
        onClick = onClick
    )
}
