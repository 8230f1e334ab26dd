/*
 * Draws a notification card. A public slot-based composable wraps a Surface around a custom
 * three-slot layout, and an internal overload fills those slots from a DialogModel: the model's
 * icon becomes a 48dp image, its TextHolder buttons become a row of clickable text actions, and
 * its message and optional title become the content column. A click on the card goes to the
 * listener's onPositiveClick, and a click on an action goes to onTextSubmitted with that button.
 * NotificationLayout puts the icon at the start, the content after it and the actions at the
 * bottom end, and grows the card past a 72dp minimum when the content needs more room.
 */
package app.notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.ComponentImageBox
import ui.theme.medium

@Composable
fun Notification(
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null,
    action: @Composable (() -> Unit)? = null,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = NotificationDefaults.backgroundColor,
    contentColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = 6.dp,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Null slots become empty lambdas, so NotificationLayout always gets all three children.
        // Its measure policy finds each child with first, which throws if a layoutId is missing.
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            content = {
                NotificationLayout(
                    content = content,
                    action = action ?: {},
                    icon = icon ?: {}
                )
            }
        )
    }
}

@Composable
internal fun Notification(
    notificationData: DialogModel,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = NotificationDefaults.backgroundColor,
    contentColor: Color = MaterialTheme.colors.surface,
    actionColor: Color = NotificationDefaults.primaryActionColor,
    elevation: Dp = 6.dp
) {

    // Only TextHolder entries become actions. When buttons is null or holds none, actions stays
    // null and the action slot renders empty, so the layout adds no action spacing.
    val actions: @Composable (() -> Unit)? = notificationData.buttons?.filterIsInstance<TextHolder>()?.takeIf { it.isNotEmpty() }?.run {
        {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 32.dp),
                verticalAlignment = Alignment.Top
            ) {
                this@run.forEach { button ->
                    Text(
                        text = button.text,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            enabled = true,
                            role = Role.Button,
                            onClick = {
                                notificationData.listener?.onTextSubmitted(button)
                            }
                        ),
                        color = actionColor,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }

    // The image is sized to 48dp both as a modifier and as a pixel size taken from the current
    // density, so at density 2 it is requested at 96px.
    val icon: @Composable (() -> Unit)? = notificationData.icon?.run {
        {
            ComponentImageBox(
                imageState = this,
                modifier = Modifier.size(size = 48.dp),
                size = with(LocalDensity.current) { 48.dp.roundToPx() },
            )
        }
    }

    // The whole card is clickable and reports onPositiveClick. Each action text has its own
    // clickable, so a tap on an action reaches onTextSubmitted instead.
    Notification(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            enabled = true,
            role = Role.Image,
            onClick = {
                notificationData.listener?.onPositiveClick()
            }
        ),
        icon = icon,
        action = actions,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The message comes first and is kept to one ellipsized line. The optional title
                // below it can take up to three lines.
                Text(
                    text = notificationData.message,
                    color = MaterialTheme.colors.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1.medium()
                )
                notificationData.title?.let {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = it,
                        color = MaterialTheme.colors.onPrimary,
                        maxLines = 3,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
            }
        }
    )
}

@Composable
private fun NotificationLayout(
    content: @Composable () -> Unit,
    action: @Composable () -> Unit,
    icon: @Composable () -> Unit
) {
    // Measures the icon, then the actions, then the content in the width left after the icon. With
    // a 48dp icon the content starts at 48 + 12 + 12 = 72dp. An empty icon slot measures zero wide
    // when the minimum width is zero, and the content then starts at EdgePadding, 20dp. The
    // content's minimum height is dropped, and its top sits at smallGap, 12 + 5 = 17dp.
    Layout(
        content = {
            Box(modifier = Modifier.layoutId(layoutId = "icon"), contentAlignment = Alignment.CenterStart) {
                icon()
            }
            Box(modifier = Modifier.layoutId(layoutId = "content"), contentAlignment = Alignment.TopStart) {
                content()
            }
            Box(modifier = Modifier.layoutId(layoutId = "actions"), contentAlignment = Alignment.TopStart) {
                action()
            }
        },
        modifier = Modifier.padding(end = EdgePadding),
        // Icon at the start, content beside it, actions at the end below the content when present.
        measurePolicy = { measurables, constraints ->
            val iconSpacePx = iconStart.roundToPx()
            val contentSpacePx = textSpacing.roundToPx()
            val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(constraints)
            val hasIcon = iconPlaceable.width > 0
            val actionPlaceable = measurables.first { it.layoutId == "actions" }.measure(constraints)
            val contentStart = if (hasIcon) iconPlaceable.width + (iconSpacePx) + NoIconStart.roundToPx() else EdgePadding.roundToPx()
            val contentPlaceable = measurables.first { it.layoutId == "content" }
                .measure(
                    constraints.copy(
                        maxWidth = (constraints.maxWidth - contentStart).coerceAtLeast(minimumValue = constraints.minWidth),
                        minHeight = 0
                    )
                )
            val containSpacer = actionPlaceable.height > 0
            val smallGap = messageGap.plus(smallSpacing).roundToPx()
            var actionY = 0
            val height = if (containSpacer) {
                // With actions, the card reserves the action height plus 44dp: 30dp above the row
                // and 14dp below it.
                val actionHeight = actionPlaceable.height + (actionsTopSpacing+ iconEndSpacing).roundToPx()
                // Example: 40dp of content and a 36dp action row give 40 + 17 + 36 + 44 = 137dp,
                // which is above the 72dp minimum.
                MinHeight.roundToPx().coerceAtLeast(contentPlaceable.height + smallGap + actionHeight)
                    .also {
                        // The action row is anchored 14dp above the bottom, so in the example its
                        // top is at 137 - 36 - 14 = 87dp. If MinHeight wins, the extra space ends
                        // up above the actions.
                        actionY = it - actionPlaceable.height - iconEndSpacing.roundToPx()
                    }
            } else {
                // Without actions, the content gets 17dp above and below it. 40dp of content gives
                // 74dp, while 30dp of content is raised to the 72dp minimum.
                MinHeight.roundToPx()
                    .coerceAtLeast(contentPlaceable.height + smallGap + smallGap)
            }
            val actionHorPosition: Int = constraints.maxWidth - actionPlaceable.width - RowPadding.roundToPx()
            layout(width = constraints.maxWidth, height = height) {
                // The icon is placed 12dp from the start and the top, not centered vertically. The
                // actions end RowPadding before the trailing edge of a layout that is already
                // end-padded, and placeRelative mirrors these positions in right-to-left layouts.
                iconPlaceable.placeRelative(x = iconSpacePx, y = contentSpacePx)
                contentPlaceable.placeRelative(x = contentStart, y = smallGap)
                actionPlaceable.placeRelative(x = actionHorPosition, y = actionY)
            }
        }
    )
}

/**
 * EdgePadding is both the end padding around the layout and the content start when there is no
 * icon. RowPadding is the gap between the actions and the trailing edge.
 */
private val RowPadding = 20.dp
private val EdgePadding = 20.dp

private val smallSpacing = 5.dp
private val iconStart = 12.dp
private val textSpacing = 12.dp
private val NoIconStart = 12.dp
private val actionsTopSpacing = 30.dp
private val iconEndSpacing = 14.dp
private val messageGap = 12.dp
private val MinHeight = 72.dp
