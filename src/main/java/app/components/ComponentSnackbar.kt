/*
 * Draws a snackbar card with a title, an optional message, an optional leading icon and an
 * optional trailing action button, laid out with ConstraintLayout. The String version wraps its
 * texts in AnnotatedString and hands every argument to the annotated version. Positions depend on
 * which optional parts are present: the title anchors to the icon when one exists, and the message
 * and action button are placed relative to the title and the shared guidelines.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.getBody2Style
import ui.theme.getSubtitle2Style
import ui.theme.medium

@Composable
fun SnackbarAnnotated(
    title: AnnotatedString,
    message: AnnotatedString? = null,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = getSubtitle2Style().medium(),
    titleColor: Color = AppColors.getColorBlack(),
    messageStyle: TextStyle = getBody2Style(),
    messageColor: Color = AppColors.getColorBlack(),
    borderColor: Color? = null,
    icon: Int? = null,
    iconTint: Color = Color.Unspecified,
    actionIcon: Int? = null,
    actionIconTint: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = AppColors.getColorYellowPale(),
    onActionClick: (() -> Unit)? = null
) {
    // The minimum height grows from 60dp to 80dp when a message is shown. The borderColor!! call
    // relies on thenIf running its block only when borderColor is non-null.
    ConstraintLayout(
        modifier = modifier
            .heightIn(
                min = if (message == null) 60.dp else 80.dp
            )
            .background(
                backgroundColor, shape
            )
            .thenIf(borderColor != null) {
                border(1.dp, borderColor!!, shape)
            }) {
        // All four refs and the icon barrier are created even when the icon, message or action are
        // absent. Constraints that point at actionRef are only applied when actionIcon is set.
        val (iconRef, titleRef, messageRef, actionRef) = createRefs()

        // These guidelines set 16dp side insets and 20dp top and bottom insets, shared by the
        // title, message and action button.
        val guideStartMargin = createGuidelineFromStart(16.dp)
        val guideEndMargin = createGuidelineFromEnd(16.dp)

        val guideTopMargin = createGuidelineFromTop(20.dp)
        val guideBottomMargin = createGuidelineFromBottom(20.dp)

        val barrierIcon = createEndBarrier(iconRef)

        if (icon != null) {
            Icon(
                painter = painterResource(icon), contentDescription = "icon",
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconRef) {
                        // With no message, the icon is centred vertically between 16dp margins.
                        // With a message, it stays at the top so the message can sit below it.
                        if (message == null) {
                            start.linkTo(guideStartMargin)
                            top.linkTo(parent.top, 16.dp)
                            bottom.linkTo(parent.bottom, 16.dp)
                        } else {
                            start.linkTo(guideStartMargin)
                            top.linkTo(parent.top, 16.dp)
                        }
                    }, tint = iconTint
            )
        }
        Text(
            text = title,
            color = titleColor, style = titleStyle,
            modifier = Modifier.constrainAs(titleRef) {
                if (icon != null) {
                    // With an icon, the title is centred on the icon's vertical span and starts
                    // 8dp after the barrier at the icon's end edge.
                    linkTo(top = iconRef.top, bottom = iconRef.bottom)
                    start.linkTo(barrierIcon, 8.dp)
                } else {
                    top.linkTo(guideTopMargin)
                    start.linkTo(guideStartMargin)
                }
                // The title's end stops 16dp before the action button when actionIcon is set, or
                // 16dp before the parent's end otherwise. fillToConstraints then gives the title
                // all the width in between.
                end.linkTo(actionIcon?.let { actionRef.start } ?: parent.end, 16.dp)
                width = Dimension.fillToConstraints
            }
        )

        if (message != null) {
            Text(
                text = message, color = messageColor, style = messageStyle,
                modifier = Modifier.constrainAs(messageRef) {
                    start.linkTo(guideStartMargin)
                    top.linkTo(titleRef.bottom, 6.dp)
                    bottom.linkTo(guideBottomMargin)
                    // With bias 0, the message is pushed to the left of the span from the parent
                    // start plus 16dp to the title's end, so it shares the title's right edge. Its
                    // bottom is held by the 20dp bottom guideline.
                    linkTo(
                        start = parent.start, end = titleRef.end,
                        startMargin = 16.dp,
                        bias = 0f
                    )
                    width = Dimension.fillToConstraints
                }
            )
        }
        if (actionIcon != null) {
            IconButton(
                onClick = { onActionClick?.invoke() },
                modifier = Modifier
                    .size(22.dp)
                    .constrainAs(actionRef) {
                        top.linkTo(guideTopMargin)
                        bottom.linkTo(guideBottomMargin)
                        // The 22dp button is centred between the top and bottom guidelines, and
                        // bias 1 pushes it against the end guideline within the space after the
                        // title. A tap with no onActionClick does nothing.
                        linkTo(
                            start = titleRef.end, end = guideEndMargin,
                            bias = 1f
                        )
                    },
            ) {
                Icon(
                    painter = painterResource(actionIcon), "action icon",
                    modifier = Modifier.size(22.dp),
                    tint = actionIconTint
                )
            }
        }
    }
}

@Composable
fun Snackbar(
    title: String,
    message: String? = null,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = getSubtitle2Style().medium(),
    titleColor: Color = AppColors.getColorBlack(),
    messageStyle: TextStyle = getBody2Style(),
    messageColor: Color = AppColors.getColorBlack(),
    borderColor: Color? = null,
    icon: Int? = null,
    iconTint: Color = Color.Unspecified,
    actionIcon: Int? = null,
    actionIconTint: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = AppColors.getColorYellowPale(),
    onActionClick: (() -> Unit)? = null
) {
    // Arguments are passed by position, so both parameter lists must keep the same order. A null
    // message stays null, so no message row is drawn.
    SnackbarAnnotated(
        AnnotatedString(title),
        message?.let { AnnotatedString(it) },
        modifier,
        titleStyle,
        titleColor,
        messageStyle,
        messageColor,
        borderColor,
        icon,
        iconTint,
        actionIcon,
        actionIconTint,
        shape,
        backgroundColor, onActionClick
    )
}
