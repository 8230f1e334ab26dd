/*
 * Draws one full-width list row: an optional leading icon, a title with an optional subtitle, and
 * optional trailing content. The public functions form a delegation chain. listItemResTitle
 * resolves string resources and calls listItemText, which wraps the strings as AnnotatedString for
 * listItemAnnotated. listItemAnnotated turns the text into slot lambdas for listItemSlots, the
 * only function that lays anything out. The trailing variants, listItemTextTrailing and then
 * listItemAnnotatedTrailing, turn a drawable id into trailing content and rejoin the chain at
 * listItemAnnotated, so a new parameter must be threaded through every layer to reach the Row.
 */
package app.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

/**
 * Size of the leading icon glyph itself, whether or not a background shape is drawn behind it.
 */
val LeadingIconSize = 24.dp
/**
 * Size of the shaped background box behind a leading icon; a 24dp icon centred in it leaves 12dp
 * on each side.
 */
val LargeIconSize = 48.dp
/**
 * Size of the trailing icon built by listItemAnnotatedTrailing.
 */
private val IconSize = 24.dp

/**
 * Resolves titleRes, and subtitleRes when it is not null, with stringResource during composition.
 * A null subtitleRes gives no subtitle line at all rather than an empty one.
 */
@Composable
fun listItemResTitle(
	@StringRes titleRes: Int,
	modifier: Modifier = Modifier,
	@StringRes subtitleRes: Int? = null,
	@DrawableRes leadingIconRes: Int? = null,
	iconTint: Color = Color.Unspecified,
	backgroundColor: Color? = null,
	shape: RoundedCornerShape = CircleShape,
	titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
	textColor: Color = MaterialTheme.colors.onPrimary,
	subtitleStyle: TextStyle = MaterialTheme.typography.subtitle2,
	subtitleColor: Color = AppColors.colorSilver,
	indication: Indication = LocalIndication.current,
	padding: Dp = AppDimens.padding,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	enabled: Boolean = true,
	trailingContent: @Composable (RowScope.() -> Unit)? = null,
	onClick: () -> Unit = {}
) = listItemText(
	title = stringResource(titleRes),
	modifier = modifier,
	subtitle = subtitleRes?.let { stringResource(it) },
	leadingIconRes = leadingIconRes,
	iconTint = iconTint,
	backgroundColor = backgroundColor,
	shape = shape,
	titleStyle = titleStyle,
	textColor = textColor,
	subtitleStyle = subtitleStyle,
	subtitleColor = subtitleColor,
	indication = indication,
	padding = padding,
	interactionSource = interactionSource,
	enabled = enabled,
	trailingContent = trailingContent,
	onClick = onClick
)

/**
 * Turns the text into slot lambdas for listItemSlots. When subtitle is null, subtitleContent is
 * null too, so the 2dp gap below is skipped along with the subtitle.
 */
@Composable
fun listItemAnnotated(
	title: AnnotatedString,
	modifier: Modifier = Modifier,
	subtitle: AnnotatedString? = null,
	@DrawableRes leadingIconRes: Int? = null,
	iconTint: Color = Color.Unspecified,
	backgroundColor: Color? = null,
	shape: RoundedCornerShape = CircleShape,
	titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
	textColor: Color = MaterialTheme.colors.onPrimary,
	subtitleStyle: TextStyle = MaterialTheme.typography.subtitle2,
	subtitleColor: Color = AppColors.colorSilver,
	indication: Indication = LocalIndication.current,
	padding: Dp = AppDimens.padding,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	enabled: Boolean = true,
	trailingContent: @Composable (RowScope.() -> Unit)? = null,
	onClick: () -> Unit = {},
) = listItemSlots(
	modifier = modifier,
	titleContent = { Text(text = title, color = textColor, style = titleStyle) },
	subtitleContent = subtitle?.let {
		{
			// This 2dp gap between title and subtitle is emitted only when a subtitle exists.
			Spacers.spacerVertical(2.dp)
			// The subtitle takes its own style and colour, which default to subtitle2 and the
			// silver app colour, independent of the title.
			Text(text = subtitle, color = subtitleColor, style = subtitleStyle)
		}
	},
	leadingIconRes = leadingIconRes,
	iconTint = iconTint,
	backgroundColor = backgroundColor,
	shape = shape,
	indication = indication,
	padding = padding,
	interactionSource = interactionSource,
	enabled = enabled,
	trailingContent = trailingContent,
	onClick = onClick
)

/**
 * Wraps plain strings in AnnotatedString without spans, so all styling comes from titleStyle,
 * textColor, subtitleStyle and subtitleColor.
 */
@Composable
fun listItemText(
	title: String,
	modifier: Modifier = Modifier,
	subtitle: String? = null,
	@DrawableRes leadingIconRes: Int? = null,
	iconTint: Color = Color.Unspecified,
	backgroundColor: Color? = null,
	shape: RoundedCornerShape = CircleShape,
	titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
	textColor: Color = MaterialTheme.colors.onPrimary,
	subtitleStyle: TextStyle = MaterialTheme.typography.subtitle2,
	subtitleColor: Color = AppColors.colorSilver,
	indication: Indication = LocalIndication.current,
	padding: Dp = AppDimens.padding,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	enabled: Boolean = true,
	trailingContent: @Composable (RowScope.() -> Unit)? = null,
	onClick: () -> Unit = {}
) = listItemAnnotated(
	title = AnnotatedString(title),
	modifier = modifier,
	subtitle = subtitle?.let { AnnotatedString(it) },
	leadingIconRes = leadingIconRes,
	iconTint = iconTint,
	backgroundColor = backgroundColor,
	shape = shape,
	titleStyle = titleStyle,
	textColor = textColor,
	subtitleStyle = subtitleStyle,
	subtitleColor = subtitleColor,
	indication = indication,
	padding = padding,
	interactionSource = interactionSource,
	enabled = enabled,
	trailingContent = trailingContent,
	onClick = onClick
)

/**
 * Takes a trailing drawable id instead of a trailingContent lambda and builds the trailing slot
 * from it. With trailingIconRes null, no trailing content is passed, and the row ends with just
 * its 16dp end spacer.
 */
@Composable
fun listItemAnnotatedTrailing(
	title: AnnotatedString,
	modifier: Modifier = Modifier,
	subtitle: AnnotatedString? = null,
	@DrawableRes leadingIconRes: Int? = null,
	iconTint: Color = Color.Unspecified,
	backgroundColor: Color? = null,
	shape: RoundedCornerShape = CircleShape,
	@DrawableRes trailingIconRes: Int? = null,
	trailingIconTint: Color = Color.Unspecified,
	titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
	textColor: Color = MaterialTheme.colors.onPrimary,
	subtitleStyle: TextStyle = MaterialTheme.typography.subtitle2,
	subtitleColor: Color = AppColors.colorSilver,
	indication: Indication = LocalIndication.current,
	padding: Dp = AppDimens.padding,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	enabled: Boolean = true,
	onClick: () -> Unit = {},
) = listItemAnnotated(
	title = title,
	modifier = modifier,
	subtitle = subtitle,
	leadingIconRes = leadingIconRes,
	iconTint = iconTint,
	backgroundColor = backgroundColor,
	shape = shape,
	titleStyle = titleStyle,
	textColor = textColor,
	subtitleStyle = subtitleStyle,
	subtitleColor = subtitleColor,
	indication = indication,
	padding = padding,
	interactionSource = interactionSource,
	enabled = enabled,
	trailingContent = trailingIconRes?.let { trailingRes ->
		{
			// The trailing icon has a fixed size and a fixed contentDescription string. With the
			// default Color.Unspecified tint, the drawable keeps its own colours.
			Icon(
				painter = painterResource(trailingRes),
				contentDescription = "trailing_icon",
				modifier = Modifier.size(IconSize),
				tint = trailingIconTint
			)
		}
	},
	onClick = onClick
)

/**
 * String form of listItemAnnotatedTrailing; each string becomes an unstyled AnnotatedString before
 * delegating.
 */
@Composable
fun listItemTextTrailing(
	title: String,
	modifier: Modifier = Modifier,
	subtitle: String? = null,
	@DrawableRes leadingIconRes: Int? = null,
	iconTint: Color = Color.Unspecified,
	backgroundColor: Color? = null,
	shape: RoundedCornerShape = CircleShape,
	@DrawableRes trailingIconRes: Int? = null,
	trailingIconTint: Color = Color.Unspecified,
	titleStyle: TextStyle = MaterialTheme.typography.subtitle1,
	textColor: Color = MaterialTheme.colors.onPrimary,
	subtitleStyle: TextStyle = MaterialTheme.typography.subtitle2,
	subtitleColor: Color = AppColors.colorSilver,
	indication: Indication = LocalIndication.current,
	padding: Dp = AppDimens.padding,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	enabled: Boolean = true,
	onClick: () -> Unit = {}
) = listItemAnnotatedTrailing(
	title = AnnotatedString(title),
	modifier = modifier,
	subtitle = subtitle?.let { AnnotatedString(it) },
	leadingIconRes = leadingIconRes,
	iconTint = iconTint,
	backgroundColor = backgroundColor,
	shape = shape,
	trailingIconRes = trailingIconRes,
	trailingIconTint = trailingIconTint,
	titleStyle = titleStyle,
	textColor = textColor,
	subtitleStyle = subtitleStyle,
	subtitleColor = subtitleColor,
	indication = indication,
	padding = padding,
	interactionSource = interactionSource,
	enabled = enabled,
	onClick = onClick
)

/**
 * Lays out the row from the slots it is given. It uses one interactionSource, and the wrappers
 * pass their own remembered instance down, so the caller can observe press state.
 */
@Composable
fun listItemSlots(
	titleContent: @Composable ColumnScope.() -> Unit,
	modifier: Modifier = Modifier,
	subtitleContent: (@Composable ColumnScope.() -> Unit)? = null,
	@DrawableRes leadingIconRes: Int? = null,
	iconTint: Color = Color.Unspecified,
	backgroundColor: Color? = null,
	shape: RoundedCornerShape = CircleShape,
	enabled: Boolean = true,
	indication: Indication = LocalIndication.current,
	padding: Dp = AppDimens.padding,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	trailingContent: @Composable (RowScope.() -> Unit)? = null,
	onClick: () -> Unit = {}
) {
	// The caller's modifier comes first, so its padding or size applies outside fillMaxWidth, the
	// minimum height and the click handling. The row is at least AppDimens.iconSize tall and grows
	// with its content.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.sizeIn(minHeight = AppDimens.iconSize)
			.thenIf(enabled) {
				// The clickable block is passed to thenIf keyed on enabled, and enabled is also
				// given to clickable itself. Role.Button tells accessibility services that the row
				// acts as a button, and onClick runs through this modifier.
				clickable(
					interactionSource = interactionSource,
					indication = indication,
					enabled = enabled,
					role = Role.Button,
					onClick = onClick
				)
			},
		verticalAlignment = Alignment.CenterVertically
	) {
		// Content leading spacer
		Spacers.spacerHorizontal(padding)

		// Leading Icon
		if (leadingIconRes != null) {
			// Without a backgroundColor, the Box takes no size and wraps the 24dp icon. With one,
			// it becomes a 48dp box filled in the given shape, which is a circle by default. The
			// non-null assertion matches the backgroundColor != null condition given to thenIf.
			Box(
				modifier = Modifier
					.thenIf(backgroundColor != null) {
						// if a background color is specified, draw it behind the icon in the given shape
						size(LargeIconSize)
							.background(color = backgroundColor!!, shape = shape)
					},
				contentAlignment = Alignment.Center
			) {
				// A tint of Color.Unspecified leaves the drawable's own colours; any other colour
				// recolours the whole icon.
				Icon(
					painter = painterResource(leadingIconRes),
					contentDescription = "leading_icon",
					modifier = Modifier.size(LeadingIconSize),
					tint = iconTint
				)
			}
			// Gap between the leading icon and the text column, emitted only with an icon. Without
			// an icon, the text starts right after the leading padding.
			Spacers.spacerHorizontal(12.dp)
		}

		// Title and subtitle composable stack
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.weight(1.0f),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// 14dp above and below the text makes the column's height 28dp plus the text heights;
			// the row is then the larger of that and its minimum height.
			Spacers.spacerVertical(14.dp)
			// titleContent runs with this Column as its ColumnScope receiver, so callers can use
			// column modifiers such as align inside it.
			titleContent()
			// The ColumnScope is passed explicitly because the slot is nullable; when it is null,
			// nothing is emitted here.
			subtitleContent?.invoke(this)
			// Bottom gap, matching the top one so the text stays vertically centred within its own
			// column.
			Spacers.spacerVertical(14.dp)
		}

		// Trailing content
		trailingContent?.invoke(this)

		// Trailing content end spacer
		Spacers.spacerHorizontal(16.dp)
	}
}
