/*
 * Four overloads draw a title over an optional subtitle. Three of them only resolve string
 * resources or rename parameters, then forward to the first overload, which alone builds the
 * layout. The overloads differ in which styles, colours and alignments a caller can set, and in
 * whether the texts come as plain strings or resource ids.
 */
package app.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.Spacers

/**
 * A title over a subtitle, both across the full width; no subtitle line is drawn for a null one.
 * textAlign sets both alignments unless one is given of its own.
 */
@Composable
fun LabelText(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    titleTextStyle: TextStyle = MaterialTheme.typography.h5,
    titleColor: Color = MaterialTheme.colors.onPrimary,
    titleTextAlignment: TextAlign? = null,
    subtitleTextStyle: TextStyle = MaterialTheme.typography.body2,
    subtitleColor: Color = MaterialTheme.colors.onPrimary,
    subtitleTextAlignment: TextAlign? = null,
    textAlign: TextAlign = TextAlign.Center,
) {
    // The caller's modifier goes only on the Column. Each Text gets its own
    // Modifier.fillMaxWidth(), so its textAlign works across the full width rather than within the
    // text's own bounds.
    Column(modifier = modifier) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = titleColor,
            textAlign = titleTextAlignment ?: textAlign,
            style = titleTextStyle,
        )
        // The 8.dp gap is drawn only with the subtitle, so a null subtitle leaves no empty space
        // under the title.
        if (subtitle != null) {
            Spacers.spacerVertical(8.dp)
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = subtitleColor,
                textAlign = subtitleTextAlignment ?: textAlign,
                style = subtitleTextStyle,
            )
        }
    }
}

/**
 * gravity becomes the shared textAlign, and styles and colours keep the main overload's defaults.
 * For example, gravity = TextAlign.Start aligns both lines to the start.
 */
@Composable
fun LabelText(text: String, subtitleText: String?, modifier: Modifier = Modifier, gravity: TextAlign = TextAlign.Center) =
    LabelText(title = text, subtitle = subtitleText, modifier = modifier, textAlign = gravity)

/**
 * Both ids are resolved with stringResource. A null body stays null, so only the title is drawn.
 */
@Composable
fun LabelText(@StringRes header: Int, @StringRes body: Int?, modifier: Modifier = Modifier) =
    LabelText(title = stringResource(header), subtitle = body?.let { stringResource(it) }, modifier = modifier)

/**
 * A subtitle is always drawn, because descriptionText can't be null. Both alignments are passed
 * explicitly (Center by default), so the main overload's textAlign fallback never applies here.
 */
@Composable
fun LabelText(
    @StringRes labelText: Int,
    @StringRes descriptionText: Int,
    modifier: Modifier = Modifier,
    labelTextStyle: TextStyle = MaterialTheme.typography.h5,
    labelTextColor: Color = MaterialTheme.colors.onPrimary,
    labelTextAlign: TextAlign = TextAlign.Center,
    descriptionTextStyle: TextStyle = MaterialTheme.typography.body2,
    contentTextColor: Color = MaterialTheme.colors.onPrimary,
    contentTextAlign: TextAlign = TextAlign.Center,
) = LabelText(
    title = stringResource(labelText),
    subtitle = stringResource(descriptionText),
    modifier = modifier,
    titleTextStyle = labelTextStyle,
    titleColor = labelTextColor,
    titleTextAlignment = labelTextAlign,
    subtitleTextStyle = descriptionTextStyle,
    subtitleColor = contentTextColor,
    subtitleTextAlignment = contentTextAlign,
)
