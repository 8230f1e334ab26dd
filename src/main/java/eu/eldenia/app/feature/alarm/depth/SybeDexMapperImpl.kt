package eu.eldenia.app.feature.alarm.depth

import model.alerts.AlertItem
import androidx.compose.foundation.shape.CircleShape
import app.fishing.model.ComponentImageBoxState
import eu.eldenia.fishdeeper.R
import java.text.NumberFormat
import app.location2.ResourceProvider
import ui.theme.AppColors
import app.factory3.UnitConverter

class SybeDexMapperImpl(
	private val resourceProvider: ResourceProvider,
	private val unitFormatter: UnitConverter,
	private val sybeDexConverter: SybeDexConverter,
) : SybeDexMapper {

	/**
	 * Uses the default locale with at most one fraction digit, so 30.0 shows as 30 and 4.5 as 4.5.
	 */
	private val numberFormatter = NumberFormat.getNumberInstance().apply {
		maximumFractionDigits = 1
	}

	/**
	 * Bounds are scaled by the conversion ratio before formatting, so stored values never reach
	 * the text unconverted.
	 */
	private fun formatDepth(depth: Int): String {
		return numberFormatter.format(sybeDexConverter.getGeneralDepth(depth.toFloat()))
	}

	/**
	 * Each helper appends a trailing period to the unit name before passing it to the string
	 * resource.
	 */
	private fun titleMin(minDepth: Int): String {
		return resourceProvider.formatString(
			id = R.string.settings_depth_alarm_alert_title_min_depth_reached,
			formatDepth(minDepth),
			"${unitFormatter.getUnitName()}.",
		)
	}

	private fun subtitleMin(minDepth: Int): String {
		return resourceProvider.formatString(
			id = R.string.settings_depth_alarm_alert_subtitle_min_depth_reached,
			formatDepth(minDepth),
			"${unitFormatter.getUnitName()}.",
		)
	}

	private fun titleMax(maxDepth: Int): String {
		return resourceProvider.formatString(
			id = R.string.settings_depth_alarm_alert_title_max_depth_reached,
			formatDepth(maxDepth),
			"${unitFormatter.getUnitName()}.",
		)
	}

	private fun subtitleMax(maxDepth: Int): String {
		return resourceProvider.formatString(
			id = R.string.settings_depth_alarm_alert_subtitle_max_depth_reached,
			formatDepth(maxDepth),
			"${unitFormatter.getUnitName()}.",
		)
	}

	private fun subtitleRange(minDepth: Int, maxDepth: Int): String {
		return resourceProvider.formatString(
			id = R.string.settings_depth_alarm_alert_subtitle_depth_range,
			formatDepth(minDepth),
			formatDepth(maxDepth),
			"${unitFormatter.getUnitName()}.",
		)
	}

	private fun getRangeNotification(
		depth: Float,
		minDepth: Int,
		maxDepth: Int,
	): AlertItem.SybeDexItem {
		// Picks the breached bound, or the current depth when it lies inside. Depth is compared
		// with the unscaled Int bounds. Example: min 5, max 20, depth 3.2 gives 5.
		val reachedDepth = when {
			minDepth > depth -> minDepth
			maxDepth < depth -> maxDepth
			else -> depth
		}
		// toInt truncates, so an in-range depth of 12.8 is formatted from 12.
		return AlertItem.SybeDexItem(
			title = resourceProvider.formatString(
				id = R.string.settings_depth_alarm_alert_depth_reached,
				formatDepth(reachedDepth.toInt()),
				"${unitFormatter.getUnitName()}.",
			),
			subtitle = subtitleRange(minDepth, maxDepth),
			alertImageState = ComponentImageBoxState(
				imageUrl = null,
				fallbackRes = R.drawable.ic_depth_alarm_on_enabled,
				tint = AppColors.getColorRed(),
				shape = CircleShape,
				backgroundColor = AppColors.getColorCharcoal(),
			),
		)
	}

	override fun map(
		depth: Float,
		minDepthEnabled: Boolean,
		maxDepthEnabled: Boolean,
		minDepth: Int,
		maxDepth: Int,
	): AlertItem.SybeDexItem {
		// Both flags on and both flags off fall through to the range notification, which always
		// shows both bounds.
		return when {
			minDepthEnabled && !maxDepthEnabled -> {
				AlertItem.SybeDexItem(
					title = titleMin(minDepth),
					subtitle = subtitleMin(minDepth),
					alertImageState = ComponentImageBoxState(
						imageUrl = null,
						fallbackRes = R.drawable.ic_depth_alarm_on_enabled,
						tint = AppColors.getColorRed(),
						shape = CircleShape,
						backgroundColor = AppColors.getColorCharcoal(),
					),
				)
			}
			!minDepthEnabled && maxDepthEnabled -> {
				AlertItem.SybeDexItem(
					title = titleMax(maxDepth = maxDepth),
					subtitle = subtitleMax(maxDepth),
					alertImageState = ComponentImageBoxState(
						imageUrl = null,
						fallbackRes = R.drawable.ic_depth_alarm_on_enabled,
						tint = AppColors.getColorRed(),
						shape = CircleShape,
						backgroundColor = AppColors.getColorCharcoal(),
					),
				)
			}
			else -> {
				getRangeNotification(
					depth = depth,
					minDepth = minDepth,
					maxDepth = maxDepth,
				)
			}
		}
	}
}
