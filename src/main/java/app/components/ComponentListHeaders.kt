/*
 * Composable list-section headers that all end in ComponentListHeader: a full-width row with a
 * title on the left and optional trailing content pushed to the right end. The overloads convert a
 * string resource or plain String into an AnnotatedString and pass every other argument straight
 * through. PlainAction is PlainLabel with the label renamed to an action and coloured red by
 * default. DoubleAction fills the trailing slot with an optional action text and an optional icon.
 * Each trailing element becomes clickable only when it gets a handler, and they all share the
 * header's interaction source.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import ui.theme.getBody2Style
import ui.theme.medium

/**
 * Base header that every other composable here ends in. When onClick or onLongClick is given, the
 * whole header becomes one button-role click target. The row holds the title, a flexible spacer,
 * and then whatever content draws. The source is remembered per call site unless the caller passes
 * one, so a caller can hand in its own source to observe presses.
 */
@Composable
fun ComponentListHeader(
    title: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    padding: Dp = AppDimens.getPadding(),
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // The Box is at least one icon size tall, so a header with short text still gives a usable
    // touch target. CenterStart centres the row vertically when the Box is taller than the row.
    // Modifiers passed by the caller come first, so their size or padding applies outside the
    // clickable area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .sizeIn(minHeight = AppDimens.getIconSize())
            .thenIf(onClick != null || onLongClick != null) {
                // The click handler is always attached once the header is clickable and does
                // nothing when missing; the long click is attached only when given.
                combinedClickable(
                    interactionSource = source,
                    indication = indication,
                    role = Role.Button,
                    onLongClickLabel = if (onLongClick != null) "ComponentListHeader#LongClick" else null,
                    onLongClick = remember(onLongClick) { onLongClick?.let { handler -> { handler() } } },
                    onClickLabel = "ComponentListHeader#Click",
                    onClick = remember(onClick) { { onClick?.invoke() } },
                )
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // Horizontal padding is applied inside the Box, so the clickable surface and its
        // indication reach the Box edges while the text stays inset by padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is not weighted, so it is measured at its natural width before the spacer
            // takes what remains.
            Text(
                text = title,
                color = color,
                style = style,
            )
            // The weight lets the spacer absorb all leftover width, which pins the content to the
            // row's end. The minimum keeps at least 4dp between title and content even when almost
            // no width is left. Example: a 300dp row with a 120dp title and 40dp content gives the
            // spacer 140dp.
            Spacer(modifier = Modifier.widthIn(min = 4.dp).weight(1f))
            // The content runs with the Row as its receiver, so trailing items can use RowScope
            // modifiers such as weight. When content is null, only the title and spacer are laid
            // out.
            content?.invoke(this)
        }
    }
}

/**
 * String-resource overload. It has no padding parameter, so the header always uses the default
 * padding from the AnnotatedString overload.
 */
@Composable
fun ComponentListHeaderPlain(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // stringResource is resolved during composition, so the title follows configuration changes
    // such as locale on recomposition.
    ComponentListHeaderPlain(
        title = stringResource(title),
        modifier = modifier,
        style = style,
        color = color,
        indication = indication,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
    )
}

/**
 * Title-only header with no trailing content. It exists so callers can pass padding, and it
 * forwards everything unchanged to the base header.
 */
@Composable
fun ComponentListHeaderPlain(
    title: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    indication: Indication = LocalIndication.current,
    padding: Dp = AppDimens.getPadding(),
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // Content is left null here, so the row ends with the spacer and nothing after it.
    ComponentListHeader(
        title = title,
        modifier = modifier,
        style = style,
        color = color,
        indication = indication,
        padding = padding,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
    )
}

/**
 * Plain-String overload. It wraps the text in an AnnotatedString with no styling spans, so only
 * style and color decide how it looks.
 */
@Composable
fun ComponentListHeaderPlain(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    indication: Indication = LocalIndication.current,
    padding: Dp = AppDimens.getPadding(),
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // A fresh AnnotatedString is built on each recomposition, and the AnnotatedString overload
    // then forwards to the base header.
    ComponentListHeaderPlain(
        title = AnnotatedString(title),
        modifier = modifier,
        style = style,
        color = color,
        indication = indication,
        padding = padding,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
    )
}

/**
 * String-resource overload of the title-plus-action header. Both resources are resolved before
 * delegating, and the default header padding is used because no padding parameter exists.
 */
@Composable
fun ComponentListHeaderPlainAction(
    @StringRes title: Int,
    @StringRes actionTitle: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    actionStyle: TextStyle = medium(getBody2Style()),
    actionColor: Color = AppColors.getColorRed(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    actionOnClick: (() -> Unit)? = null,
    actionOnLongClick: (() -> Unit)? = null,
) {
    // Both title and actionTitle must be valid string resource ids; there is no nullable path
    // here, unlike DoubleAction.
    ComponentListHeaderPlainAction(
        title = stringResource(title),
        action = stringResource(actionTitle),
        modifier = modifier,
        style = style,
        color = color,
        actionStyle = actionStyle,
        actionColor = actionColor,
        indication = indication,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
        actionOnClick = actionOnClick,
        actionOnLongClick = actionOnLongClick,
    )
}


/**
 * Title plus a trailing action text. It has the same layout as PlainLabel, but the action defaults
 * to the red colour, whereas a label defaults to silver.
 */
@Composable
fun ComponentListHeaderPlainAction(
    title: AnnotatedString,
    action: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    actionStyle: TextStyle = medium(getBody2Style()),
    actionColor: Color = AppColors.getColorRed(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    actionOnClick: (() -> Unit)? = null,
    actionOnLongClick: (() -> Unit)? = null,
) {
    // The action parameters map one to one onto the label parameters. Any behaviour of the action
    // text, such as becoming clickable only with a handler, therefore comes from
    // ComponentListHeaderPlainLabel.
    ComponentListHeaderPlainLabel(
        title = title,
        label = action,
        modifier = modifier,
        style = style,
        color = color,
        labelStyle = actionStyle,
        labelColor = actionColor,
        indication = indication,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
        labelOnClick = actionOnClick,
        labelOnLongClick = actionOnLongClick
    )
}

/**
 * Plain-String overload of the action header; both strings are wrapped without spans.
 */
@Composable
fun ComponentListHeaderPlainAction(
    title: String,
    action: String,
    modifier: Modifier = Modifier,
    style: TextStyle = medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    actionStyle: TextStyle = medium(getBody2Style()),
    actionColor: Color = AppColors.getColorRed(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    actionOnClick: (() -> Unit)? = null,
    actionOnLongClick: (() -> Unit)? = null,
) {
    // It delegates to the AnnotatedString overload, which in turn delegates to PlainLabel, so
    // three calls deep it reaches the base header.
    ComponentListHeaderPlainAction(
        title = AnnotatedString(title),
        action = AnnotatedString(action),
        modifier = modifier,
        style = style,
        color = color,
        actionStyle = actionStyle,
        actionColor = actionColor,
        indication = indication,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
        actionOnClick = actionOnClick,
        actionOnLongClick = actionOnLongClick,
    )
}

/**
 * String-resource overload of the double-action header. A null actionRes skips the action text and
 * a null iconRes skips the icon. It forwards to the String overload, which then reaches the
 * AnnotatedString overload.
 */
@Composable
fun ComponentListHeaderPlainDoubleAction(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    @StringRes actionRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
    style: TextStyle = ui.theme.medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    actionStyle: TextStyle = ui.theme.medium(getBody2Style()),
    actionColor: Color = AppColors.getColorRed(),
    iconColor: Color = AppColors.getColorRed(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    actionOnClick: (() -> Unit)? = null,
    actionOnLongClick: (() -> Unit)? = null,
    iconOnClick: (() -> Unit)? = null,
    iconOnLongClick: (() -> Unit)? = null,
) = ComponentListHeaderPlainDoubleAction(
    title = stringResource(title),
    actionText = actionRes?.let { stringResource(it) },
    modifier = modifier,
    style = style,
    color = color,
    actionStyle = actionStyle,
    actionColor = actionColor,
    icon = iconRes,
    iconColor = iconColor,
    indication = indication,
    source = source,
    onClick = onClick,
    onLongClick = onLongClick,
    actionOnClick = actionOnClick,
    actionOnLongClick = actionOnLongClick,
    iconOnClick = iconOnClick,
    iconOnLongClick = iconOnLongClick,
)

/**
 * Header whose trailing slot may hold an action text, an icon, both, or neither. With neither, it
 * looks like a plain title-only header. The action and the icon each become separately clickable,
 * with their own handlers, apart from the header's own click.
 */
@Composable
fun ComponentListHeaderPlainDoubleAction(
    title: AnnotatedString,
    modifier: Modifier = Modifier,
    action: AnnotatedString? = null,
    @DrawableRes icon: Int? = null,
    style: TextStyle = ui.theme.medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    actionStyle: TextStyle = ui.theme.medium(getBody2Style()),
    actionColor: Color = AppColors.getColorRed(),
    iconColor: Color = AppColors.getColorRed(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    actionOnClick: (() -> Unit)? = null,
    actionOnLongClick: (() -> Unit)? = null,
    iconOnClick: (() -> Unit)? = null,
    iconOnLongClick: (() -> Unit)? = null,
) {
    // The action and icon clickables get the header's source. When the header is clickable,
    // pressing the action or the icon therefore also shows the header's indication, since that
    // indication reads from the same source.
    ComponentListHeader(
        title = title,
        modifier = modifier,
        style = style,
        color = color,
        indication = indication,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
        content = {
            if (action != null) {
                // The text is shown only when action is non-null. An empty AnnotatedString still
                // takes up a zero-width slot and still triggers the gap spacer when an icon
                // exists.
                Text(
                    modifier = Modifier.thenIf(actionOnClick != null || actionOnLongClick != null) {
                        // indication is null, so the action has no visual of its own. onClick is
                        // always attached, which means a tap does nothing when only
                        // actionOnLongClick is set, while the long press still fires.
                        combinedClickable(
                            interactionSource = source,
                            indication = null,
                            onLongClick = actionOnLongClick,
                            onClick = { actionOnClick?.invoke() },
                        )
                    },
                    text = action,
                    color = actionColor,
                    style = actionStyle,
                )
            }
            if (action != null && icon != null) Spacers.spacerHorizontal(20.dp)
            if (icon != null) Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .thenIf(iconOnClick != null || iconOnLongClick != null) {
                        // This works the same as the action clickable: no own indication, a no-op
                        // tap when only iconOnLongClick exists, and presses reported to the shared
                        // source. The circle clip shapes how the icon is drawn.
                        combinedClickable(
                            interactionSource = source,
                            indication = null,
                            onLongClick = iconOnLongClick,
                            onClick = { iconOnClick?.invoke() },
                        )
                    },
                painter = painterResource(icon),
                tint = iconColor,
                contentDescription = "secondAction",
            )
        }
    )
}

/**
 * Plain-String overload of the double-action header. A null actionText becomes a null action, so
 * the text slot is skipped rather than drawn empty. The icon resource id passes through unchanged.
 */
@Composable
fun ComponentListHeaderPlainDoubleAction(
    title: String,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    @DrawableRes icon: Int? = null,
    style: TextStyle = ui.theme.medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    actionStyle: TextStyle = ui.theme.medium(getBody2Style()),
    actionColor: Color = AppColors.getColorRed(),
    iconColor: Color = AppColors.getColorRed(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    actionOnClick: (() -> Unit)? = null,
    actionOnLongClick: (() -> Unit)? = null,
    iconOnClick: (() -> Unit)? = null,
    iconOnLongClick: (() -> Unit)? = null,
) = ComponentListHeaderPlainDoubleAction(
    title = AnnotatedString(title),
    modifier = modifier,
    action = actionText?.let { AnnotatedString(it) },
    style = style,
    color = color,
    actionStyle = actionStyle,
    actionColor = actionColor,
    icon = icon,
    iconColor = iconColor,
    indication = indication,
    source = source,
    onClick = onClick,
    onLongClick = onLongClick,
    actionOnClick = actionOnClick,
    actionOnLongClick = actionOnLongClick,
    iconOnClick = iconOnClick,
    iconOnLongClick = iconOnLongClick,
)

/**
 * Title with a label that is always shown at the row's end. The label colour defaults to the same
 * silver as the title. The label gets its own click handling, separate from the header's.
 */
@Composable
fun ComponentListHeaderPlainLabel(
    title: AnnotatedString,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = ui.theme.medium(getBody2Style()),
    color: Color = AppColors.getColorSilver(),
    labelStyle: TextStyle = ui.theme.medium(getBody2Style()),
    labelColor: Color = AppColors.getColorSilver(),
    indication: Indication = LocalIndication.current,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    labelOnClick: (() -> Unit)? = null,
    labelOnLongClick: (() -> Unit)? = null,
) {
    // The header and the label register their clicks separately. A tap on the label goes to the
    // label's clickable, while a tap elsewhere in the row goes to the header's clickable, if one
    // is attached.
    ComponentListHeader(
        title = title,
        modifier = modifier,
        style = style,
        color = color,
        indication = indication,
        source = source,
        onClick = onClick,
        onLongClick = onLongClick,
        content = {
            Text(
                modifier = Modifier.thenIf(labelOnClick != null || labelOnLongClick != null) {
                    // The label is clickable only when labelOnClick or labelOnLongClick is given.
                    // A tap with just labelOnLongClick set invokes nothing. Because indication is
                    // null, any visual press feedback comes only from the header's indication
                    // through the shared source.
                    combinedClickable(
                        interactionSource = source,
                        indication = null,
                        onLongClick = labelOnLongClick,
                        onClick = { labelOnClick?.invoke() },
                    )
                },
                text = label,
                color = labelColor,
                style = labelStyle,
            )
        }
    )
}
