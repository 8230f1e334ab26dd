/*
 * Builds the alert item shown for the depth alarm. map picks a min-only, max-only or range variant
 * from the two switches. Each variant scales limits through general depth and prints them with at
 * most one fraction digit. It then appends the unit name with a trailing period and uses the same
 * red-on-charcoal icon.
 */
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
	 * Uses the default locale's separators and grouping, so 1234.56 prints as 1,234.6 under an
	 * English locale.
	 */
	private val numberFormatter = NumberFormat.getNumberInstance().apply {
		maximumFractionDigits = 1
	}

	/**
	 * Limits are stored as Int and scaled by the current ratio first, so a stored 10 prints as 30
	 * under IMPERIAL.
	 */
	private fun formatDepth(depth: Int): String {
		return numberFormatter.format(sybeDexConverter.getGeneralDepth(depth.toFloat()))
	}

	/**
	 * Each builder passes the formatted depth first and the unit name with a period last.
	 */
	private fun titleMin(minDepth: Int): String {
		return resourceProvider.formatString(
			R.string.settings_depth_alarm_alert_title_min_depth_reached,
			formatDepth(minDepth),
			"${unitFormatter.unitName()}.",
		)
	}

	private fun subtitleMin(minDepth: Int): String {
		return resourceProvider.formatString(
			R.string.settings_depth_alarm_alert_subtitle_min_depth_reached,
			formatDepth(minDepth),
			"${unitFormatter.unitName()}.",
		)
	}

	private fun titleMax(maxDepth: Int): String {
		return resourceProvider.formatString(
			R.string.settings_depth_alarm_alert_title_max_depth_reached,
			formatDepth(maxDepth),
			"${unitFormatter.unitName()}.",
		)
	}

	private fun subtitleMax(maxDepth: Int): String {
		return resourceProvider.formatString(
			R.string.settings_depth_alarm_alert_subtitle_max_depth_reached,
			formatDepth(maxDepth),
			"${unitFormatter.unitName()}.",
		)
	}

	private fun subtitleRange(minDepth: Int, maxDepth: Int): String {
		return resourceProvider.formatString(
			R.string.settings_depth_alarm_alert_subtitle_depth_range,
			formatDepth(minDepth),
			formatDepth(maxDepth),
			"${unitFormatter.unitName()}.",
		)
	}

	/**
	 * Used when both switches are on or both are off. The title shows the crossed limit, or the
	 * depth itself when it lies between the limits.
	 */
	private fun getRangeNotification(
		depth: Float,
		minDepth: Int,
		maxDepth: Int,
	): AlertItem.SybeDex {
		// Compares depth with the unscaled stored limits. With min 5 and max 20, depth 3 picks 5,
		// 25 picks 20, and 12.7 stays 12.7. toInt below then truncates 12.7 to 12.
		val reachedDepth = when {
			minDepth > depth -> minDepth
			maxDepth < depth -> maxDepth
			else -> depth
		}
		return AlertItem.SybeDex(
			title = resourceProvider.formatString(
				R.string.settings_depth_alarm_alert_depth_reached,
				formatDepth(reachedDepth.toInt()),
				"${unitFormatter.unitName()}.",
			),
			subtitle = subtitleRange(minDepth, maxDepth),
			imageState = ComponentImageBoxState(
				photoUrl = null,
				placeholderImageId = R.drawable.ic_depth_alarm_on_enabled,
				placeHolderTintColor = AppColors.getColorRed(),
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
	): AlertItem.SybeDex {
		// Only exactly one enabled switch gives a single-limit alert; both on or both off fall to
		// the range alert.
		return when {
			minDepthEnabled && !maxDepthEnabled -> {
				AlertItem.SybeDex(
					title = titleMin(minDepth),
					subtitle = subtitleMin(minDepth),
					imageState = ComponentImageBoxState(
						photoUrl = null,
						placeholderImageId = R.drawable.ic_depth_alarm_on_enabled,
						placeHolderTintColor = AppColors.getColorRed(),
						shape = CircleShape,
						backgroundColor = AppColors.getColorCharcoal(),
					),
				)
			}
			!minDepthEnabled && maxDepthEnabled -> {
				AlertItem.SybeDex(
					title = titleMax(maxDepth = maxDepth),
					subtitle = subtitleMax(maxDepth),
					imageState = ComponentImageBoxState(
						photoUrl = null,
						placeholderImageId = R.drawable.ic_depth_alarm_on_enabled,
						placeHolderTintColor = AppColors.getColorRed(),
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
