/*
 * Two composable overloads that draw a full-width purchase button inside a column. The String
 * overload turns its title into styled text, striking through one segment if asked, and hands
 * everything to the AnnotatedString overload. That overload draws a RoundedRectMainButton, adds a
 * fixed gap, and shows an optional centred footer with more space below it.
 */
package app.subscriptions

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.components.RoundedRectMainButton
import ui.extensions.thenIf
import ui.theme.Spacers
import ui.theme.medium

@Composable
public fun ColumnScope.PurchaseProductButton(
    title: String,
    buttonText: String? = null,
    footerText: String? = null,
    strikeThrough: String? = null,
    selected: Boolean = false,
    textColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = MaterialTheme.colors.primary,
    borderColor: Color = MaterialTheme.colors.secondary,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Example: title "Now $4.99 was $9.99" with strikeThrough "$9.99" splits into "Now $4.99 was "
    // and "". The first part is appended plain, "$9.99" is struck through, and the empty tail is
    // appended plain.
    val titleAnnotatedString: AnnotatedString = buildAnnotatedString {
        // Null or empty strikeThrough skips the split, since splitting on an empty string would
        // cut the title between every character.
        if (strikeThrough.isNullOrEmpty()) {
            withStyle(SpanStyle(textColor)) {
                append(title)
            }
        } else {
            // Text before and after the struck-through part keeps the plain style
            val parts = title.split(strikeThrough)
            parts.getOrNull(0)?.let {
                withStyle(SpanStyle(textColor)) {
                    append(it)
                }
            }
            withStyle(SpanStyle(textColor, textDecoration = TextDecoration.LineThrough)) {
                append(strikeThrough)
            }
            parts.getOrNull(1)?.let {
                withStyle(SpanStyle(textColor)) {
                    append(it)
                }
            }
        }
    }

    // Plain strings are wrapped as unstyled AnnotatedStrings, and null stays null, so a missing
    // buttonText or footerText shows nothing.
    PurchaseProductButton(
        title = titleAnnotatedString,
        buttonText = buttonText?.let { AnnotatedString(it) },
        footerText = footerText?.let { AnnotatedString(it) },
        selected = selected,
        textColor = textColor,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Caller-supplied span styles in title, buttonText and footerText are passed on unchanged.
 */
@Composable
public fun ColumnScope.PurchaseProductButton(
    title: AnnotatedString,
    buttonText: AnnotatedString? = null,
    footerText: AnnotatedString? = null,
    selected: Boolean = false,
    textColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = MaterialTheme.colors.primary,
    borderColor: Color = MaterialTheme.colors.secondary,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Title and subtitle both use textColor.
    RoundedRectMainButton(
        title = title,
        // The selected button is outlined in borderColor.
        modifier = Modifier.fillMaxWidth()
            .thenIf(selected) { border(2.dp, borderColor, RoundedCornerShape(12.dp)) },
        subtitle = buttonText,
        titleColor = textColor,
        subtitleColor = textColor,
        backgroundColor = backgroundColor,
        enabled = enabled,
        onClick = onClick,
    )
    // This 8dp gap always follows the button, even when there is no footer.
    Spacers.spacerVertical(8.dp)
    if (footerText != null) {
        Text(
            text = footerText,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = medium(MaterialTheme.typography.subtitle2)
        )

        // The extra 16dp is added only after a footer, so the space below the button grows only
        // when footer text is shown.
        Spacers.spacerVertical(16.dp)
    }
}
