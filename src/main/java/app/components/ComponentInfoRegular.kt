/*
 * Composable helpers that lay out informational text blocks: a title-and-body column, a single
 * padded paragraph, and a column with optional title, body and slot content. The resource and
 * plain-string variants only resolve or wrap their inputs and forward every style argument, so
 * componentInfoBasicRes feeds componentInfoBasic, which feeds componentInfoBasicAnnotated, and the
 * presentation functions chain the same way. Only the Annotated functions and componentInfoRegular
 * emit Text themselves. Defaults use the theme's onPrimary colour, centred alignment and shared
 * styles from ui.theme.
 */
package app.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.Spacers
import ui.theme.body1Style
import ui.theme.medium
import ui.theme.subtitle1Style

/**
 * Both string resources are resolved during composition, so this must be called from composable
 * code. Each variant declares its own defaults, so changing one here does not change the others.
 */
@Composable
fun componentInfoBasicRes(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = subtitle1Style.medium(),
    titleColor: Color = MaterialTheme.colors.onPrimary,
    titleAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = body1Style,
    textColor: Color = MaterialTheme.colors.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
) = componentInfoBasic(
    title = stringResource(id = titleRes),
    text = stringResource(id = textRes),
    modifier = modifier,
    titleStyle = titleStyle, titleColor = titleColor, titleAlign = titleAlign,
    textStyle = textStyle, textColor = textColor, textAlign = textAlign,
)

/**
 * The 16dp gap between title and body comes from spacedBy, so no spacer is needed. The caller's
 * modifier goes to the Column, not to either Text.
 */
@Composable
fun componentInfoBasicAnnotated(
    title: AnnotatedString,
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = subtitle1Style.medium(),
    titleColor: Color = MaterialTheme.colors.onPrimary,
    titleAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = body1Style,
    textColor: Color = MaterialTheme.colors.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(space = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // An explicit color other than Color.Unspecified overrides any colour set in titleStyle.
    Text(
        text = title,
        color = titleColor,
        textAlign = titleAlign,
        style = titleStyle
    )
    Text(
        text = text,
        color = textColor,
        textAlign = textAlign,
        style = textStyle
    )
}

/**
 * Plain strings become AnnotatedString values with no spans, so one annotated layout serves both
 * kinds of input.
 */
@Composable
fun componentInfoBasic(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = subtitle1Style.medium(),
    titleColor: Color = MaterialTheme.colors.onPrimary,
    titleAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = body1Style,
    textColor: Color = MaterialTheme.colors.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
) = componentInfoBasicAnnotated(
    title = AnnotatedString(title),
    text = AnnotatedString(text),
    modifier = modifier,
    titleStyle = titleStyle, titleColor = titleColor, titleAlign = titleAlign,
    textStyle = textStyle, textColor = textColor, textAlign = textAlign,
)

@Composable
fun componentInfoPresentationTextRes(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = body1Style,
    color: Color = MaterialTheme.colors.onPrimary,
    align: TextAlign = TextAlign.Center,
) = componentInfoPresentationText(
    text = stringResource(id = textRes),
    modifier = modifier,
    style = style,
    color = color,
    align = align,
)

/**
 * The caller's modifier is applied to the Text, not the Box, so size or background modifiers act
 * on the text itself.
 */
@Composable
fun componentInfoPresentationAnnotated(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = body1Style,
    color: Color = MaterialTheme.colors.onPrimary,
    align: TextAlign = TextAlign.Center,
) = Box(
    contentAlignment = Alignment.TopStart,
) {
    // Padding is chained after the caller's modifiers. A caller-supplied background therefore also
    // covers the extra 14dp above and below.
    Text(
        text = text,
        modifier = modifier.padding(vertical = 14.dp),
        color = color,
        textAlign = align,
        style = style
    )
}

@Composable
fun componentInfoPresentationText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = body1Style,
    color: Color = MaterialTheme.colors.onPrimary,
    align: TextAlign = TextAlign.Center,
) = componentInfoPresentationAnnotated(
    text = AnnotatedString(text),
    modifier = modifier,
    style = style,
    color = color,
    align = align,
)

/**
 * The body style defaults to MaterialTheme body2, not body1Style. Items are centred with no
 * spacedBy, so every gap comes from the explicit spacers below. A null title or text simply omits
 * that Text.
 */
@Composable
fun componentInfoRegular(
    title: String?,
    text: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = subtitle1Style.medium(),
    titleColor: Color = MaterialTheme.colors.onPrimary,
    titleAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.body2,
    textColor: Color = MaterialTheme.colors.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
    topContent: (@Composable ColumnScope.() -> Unit)? = null,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    if (title != null) {
        Text(
            text = title,
            color = titleColor,
            textAlign = titleAlign,
            style = titleStyle
        )
        // This gap belongs to the title, so it appears even when text is null. With a title and a
        // topContent but no text, the total gap is 16 + 24 = 40dp.
        Spacers.spacerVertical(size = 16.dp)
    }
    if (text != null) {
        Text(
            text = text,
            color = textColor,
            textAlign = textAlign,
            style = textStyle
        )
    }

    // Slots run in the Column's scope, so they can use ColumnScope modifiers such as weight or
    // align. With every part present, the order is body, 24dp, top slot, 8dp, bottom slot, 2dp.
    if (topContent != null) {
        Spacers.spacerVertical(size = 24.dp)
        topContent()
    }
    if (bottomContent != null) {
        // If topContent is null, bottomContent still gets only this 8dp gap after the text.
        Spacers.spacerVertical(size = 8.dp)
        bottomContent()
    }
    // Extra bottom spacing whenever any slot content was shown
    if ((topContent != null) || (bottomContent != null)) {
        Spacers.spacerVertical(size = 2.dp)
    }
}
