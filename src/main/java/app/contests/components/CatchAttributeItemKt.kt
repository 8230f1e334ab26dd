/*
 * Renders an Attribute as a 72dp dark card whose content depends on the Attribute subtype.
 * CatchAttributeItem animates the card out when the attribute's key text is empty, then hands off
 * to one of two layouts: a measurement layout with a name above a value and its units, or a
 * bait/technique layout with a title beside a tinted icon. The bait layout keeps its text style in
 * remembered state and shrinks it after each layout pass while the last line is still ellipsized.
 */
package app.contests.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ui.theme.HorizontalSpacer
import ui.theme.VerticalSpacer
import ui.theme.body1Style
import ui.theme.captionStyle
import ui.theme.colorOverlayDark
import ui.theme.colorSilver
import ui.theme.h6Style
import ui.theme.medium
import ui.theme.subtitle2Style

import app.effect.Attribute
import app.effect.cardShape

@Composable
fun CatchAttributeItem(
	item: Attribute,
	modifier: Modifier = Modifier
) {
	// Visibility follows hasText, so an attribute whose key text is empty animates out instead of
	// leaving an empty 72dp card.
	AnimatedVisibility(item.hasText()) {
		Column(
			modifier
				.height(72.dp)
				.fillMaxWidth()
				.background(color = colorOverlayDark, shape = cardShape),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.Start
		) {
			// Any subtype handled here must also be handled in hasText, which decides whether the
			// card shows at all.
			when (item) {
				is Attribute.BaitTechniqueAttribute ->
					BaitTechniqueAttributeContent(attribute = item)

				is Attribute.MeasurementAttribute ->
					MeasurementAttributeContent(attribute = item)
			}
		}
	}
}

/**
 * Only the title or the value is checked. A measurement with an empty value is hidden even when
 * attributeName and units are set.
 */
private fun Attribute.hasText() = when (this) {
	is Attribute.BaitTechniqueAttribute -> title.isNotEmpty()
	is Attribute.MeasurementAttribute -> value.isNotEmpty()
}

@Composable
private fun MeasurementAttributeContent(
	attribute: Attribute.MeasurementAttribute
) {
	Text(
		modifier = Modifier.padding(horizontal = 16.dp),
		text = attribute.attributeName,
		color = colorSilver,
		style = medium(captionStyle)
	)

	VerticalSpacer(height = 2.dp)

	Row(
		modifier = Modifier.padding(horizontal = 16.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Bottom
	) {
		// Both texts align by baseline, so the larger h6 value and the smaller body1 units share
		// one text baseline rather than their bottom edges.
		Text(
			modifier = Modifier.alignByBaseline(),
			text = attribute.value,
			color = MaterialTheme.colors.onPrimary,
			style = medium(h6Style),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)

		HorizontalSpacer(width = 2.dp)

		Text(
			modifier = Modifier.alignByBaseline(),
			text = attribute.units,
			color = MaterialTheme.colors.onPrimary,
			style = medium(body1Style)
		)
	}
}

@Composable
private fun BaitTechniqueAttributeContent(
	attribute: Attribute.BaitTechniqueAttribute
) {
	val configuration = LocalConfiguration.current
	val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

	// Keyed on orientation, so a rotation restarts from full size instead of keeping a size shrunk
	// for the other width. The starting lineHeight equals fontSize so up to three lines fit
	// tightly.
	var textStyle by remember(isPortrait) {
		mutableStateOf(
			medium(subtitle2Style)
				.copy(lineHeight = subtitle2Style.fontSize)
		)
	}

	Row(
		modifier = Modifier
			.padding(16.dp)
			.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		// This is the Row's only weighted child, so the text gets all the width left after the
		// fixed 48dp icon box.
		Text(
			modifier = Modifier
				.align(Alignment.CenterVertically)
				.weight(weight = 0.8f),
			text = attribute.title,
			color = MaterialTheme.colors.onPrimary,
			style = textStyle,
			overflow = TextOverflow.Ellipsis,
			maxLines = 3,
			// Shrinks the text while the last line is still ellipsized.
			onTextLayout = { textLayoutResult: TextLayoutResult ->
				if (textLayoutResult.isLineEllipsized(lineIndex = textLayoutResult.lineCount - 1)) {
					// Writing the state triggers another layout, so the shrink repeats until the
					// last line fits, for example 14sp, then 12.6sp, then 11.34sp.
					textStyle = textStyle.copy(
						fontSize = textStyle.fontSize * 0.9f,
						lineHeight = textStyle.fontSize * 0.9f
					)
				}
			}
		)

		Box(
			modifier = Modifier.size(48.dp),
			contentAlignment = Alignment.TopStart
		) {
			// The second argument is the content description, set here to the same iconUri. The
			// tint recolours the icon to onPrimary.
			AsyncImage(
				ImageRequest.Builder(LocalContext.current)
					.data(data = attribute.iconUri)
					.crossfade(enable = true)
					.build(),
				attribute.iconUri,
				colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onPrimary)
			)
		}
	}
}
