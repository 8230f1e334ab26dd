package widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.components.CapsuleButtonWithContent
import app.components.RoundedRectMainButton
import app.components.Snackbar

/** A button on the theme's surface whose content is laid out along [orientation]. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    orientation: Orientation = Orientation.Horizontal,
    content: @Composable () -> Unit,
) = CapsuleButtonWithContent(
    modifier = modifier,
    backgroundColor = MaterialTheme.colors.surface,
    onClick = onClick,
    orientation = orientation,
    content = content,
)

/** A rounded bar with a title and subtitle between a leading and a trailing icon; the trailing icon clicks. */
@Composable
fun RoundedRectMainButtonText(
    text: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    @DrawableRes leadingIconRes: Int,
    leadingIconTint: Color,
    @DrawableRes trailingIconRes: Int,
    trailingIconTint: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) = Snackbar(
    title = text,
    message = subtitle,
    modifier = modifier,
    titleColor = MaterialTheme.colors.onSurface,
    messageColor = MaterialTheme.colors.onSurface,
    icon = leadingIconRes,
    iconTint = leadingIconTint,
    actionIcon = trailingIconRes,
    actionIconTint = trailingIconTint,
    backgroundColor = backgroundColor,
    onActionClick = onClick,
)

/** The main rounded button with a subtitle below its text. */
@Composable
fun RoundedRectMainButtonWithSubtitle(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    subtitle: AnnotatedString,
    textStyle: TextStyle,
    subtitleStyle: TextStyle,
    backgroundColor: Color,
    onClick: () -> Unit,
) = RoundedRectMainButton(
    title = text,
    modifier = modifier,
    subtitle = subtitle,
    titleStyle = textStyle,
    subtitleStyle = subtitleStyle,
    backgroundColor = backgroundColor,
    subtitleBelow = true,
    onClick = onClick,
)
