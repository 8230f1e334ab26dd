/*
 * Builds capsule-shaped buttons as a chain of wrappers. A string resource is resolved to a String,
 * the String is wrapped in an AnnotatedString, and that text is drawn by a Text inside the
 * content-based variant. That variant sets colors, elevation and a minimum height, then hands
 * everything to DebounceButton. Each wrapper passes every parameter on by name, so an inner
 * wrapper's own defaults are never used when it is called through an outer one. No state is kept;
 * each call works only from its arguments.
 */
package app.components

import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.body1Style
import ui.theme.medium

/**
 * Entry point for any content. It adds a minimum height of AppDimens.iconSize after the caller's
 * modifier, so the button can grow taller but never drops below that height.
 */
@Composable
fun CapsuleButtonWithContent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.colorRed,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 3.dp,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    contentPadding: PaddingValues = ContentPadding.instance.paddingValues,
    orientation: Orientation = Orientation.Horizontal,
    content: @Composable () -> Unit = {},
) {
    // Same background whether enabled or disabled; content colors use the Material defaults
    val buttonColors = ButtonDefaults.buttonColors(backgroundColor, disabledBackgroundColor = backgroundColor)
    // Only the resting state is raised (3.dp by default). Pressed, hovered and focused states drop
    // to 0.dp, so the button flattens while the user interacts with it.
    val buttonElevation = ButtonDefaults.elevation(pressedElevation = 0.dp, hoveredElevation = 0.dp, focusedElevation = 0.dp, defaultElevation = elevation)

    // Enabled and onClick are passed through unchanged, so this layer adds no click handling of
    // its own.
    DebounceButton(
        modifier = modifier.heightIn(min = AppDimens.iconSize),
        enabled = enabled,
        onClick = onClick,
        shape = shape,
        contentPadding = contentPadding,
        colors = buttonColors,
        elevation = buttonElevation,
        orientation = orientation,
        content = content,
    )
}

/**
 * The resource is resolved with stringResource during composition, so the label follows the
 * current configuration. The style parameter here is passed on as textStyle in the next layer.
 */
@Composable
fun CapsuleButtonRes(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = body1Style.medium,
    textColor: Color = AppColors.colorWhite,
    backgroundColor: Color = AppColors.colorRed,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 3.dp,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ContentPadding.instance.paddingValues,
    orientation: Orientation = Orientation.Horizontal,
    onClick: () -> Unit = {},
) {
    CapsuleButtonString(
        text = stringResource(textRes),
        backgroundColor = backgroundColor,
        textColor = textColor,
        textStyle = style,
        modifier = modifier,
        shape = shape,
        elevation = elevation,
        enabled = enabled,
        contentPadding = contentPadding,
        orientation = orientation,
        onClick = onClick,
    )
}

@Composable
fun CapsuleButtonAnnotated(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = body1Style.medium,
    textColor: Color = AppColors.colorWhite,
    backgroundColor: Color = AppColors.colorRed,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 3.dp,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ContentPadding.instance.paddingValues,
    orientation: Orientation = Orientation.Horizontal,
    onClick: () -> Unit = {},
) {
    // The label is passed as the trailing content lambda, which replaces the empty content default
    // of CapsuleButtonWithContent.
    CapsuleButtonWithContent(
        modifier = modifier,
        backgroundColor = backgroundColor,
        shape = shape,
        elevation = elevation,
        enabled = enabled,
        onClick = onClick,
        contentPadding = contentPadding,
        orientation = orientation,
    ) {
        // A specified textColor overrides the content color from the button colors, so only
        // backgroundColor is taken from buttonColors for this label.
        Text(
            color = textColor,
            style = style,
            text = text,
        )
    }
}

/**
 * Plain-text entry point. The text becomes an AnnotatedString with no styled spans, so an empty
 * string still gives a button at the minimum height.
 */
@Composable
fun CapsuleButtonString(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = body1Style.medium,
    textColor: Color = AppColors.colorWhite,
    backgroundColor: Color = AppColors.colorRed,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 3.dp,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ContentPadding.instance.paddingValues,
    orientation: Orientation = Orientation.Horizontal,
    onClick: () -> Unit = {},
) {
    CapsuleButtonAnnotated(
        modifier = modifier,
        text = AnnotatedString(text),
        style = textStyle,
        backgroundColor = backgroundColor,
        textColor = textColor,
        shape = shape,
        elevation = elevation,
        enabled = enabled,
        contentPadding = contentPadding,
        orientation = orientation,
        onClick = onClick,
    )
}
