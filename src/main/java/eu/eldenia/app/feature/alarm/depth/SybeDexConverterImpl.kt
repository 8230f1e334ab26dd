/*
 * Converts depths by reading the unit setting on every call. General depth multiplies by a fixed
 * ratio picked from that setting. Precise depth is handed to the injected unit converter. Both
 * results go through roundTo with 1.
 */
package eu.eldenia.app.feature.alarm.depth

import eu.eldenia.core.enums.Units
import app.math.MathUtils.roundTo
import app.settings2.UserSettings
import app.factory3.UnitConverter

class SybeDexConverterImpl(
	private val appSettingsRepository: UserSettings,
	private val unitFormatter: UnitConverter,
) : SybeDexConverter {

	/**
	 * The when has no else, so a new Units value will not compile here until it gets a ratio;
	 * FEET_AND_CELSIUS reuses the IMPERIAL ratio.
	 */
	override fun getConversionRatio(): Float {
		return when (appSettingsRepository.getUnits()) {
			Units.METRIC -> METRIC
			Units.IMPERIAL -> IMPERIAL
			Units.FATHOM -> FATHOM
			Units.FEET_AND_CELSIUS -> IMPERIAL
		}
	}

	/**
	 * Example: under IMPERIAL a stored 10 becomes 10 * 3 = 30 before rounding.
	 */
	override fun getGeneralDepth(value: Float): Float {
		val ratio = getConversionRatio()
		return roundTo(value * ratio, 1)
	}

	override fun getPreciseDepth(value: Float): Float {
		return roundTo(unitFormatter.toUnit(value), 1)
	}

	companion object {
		private const val METRIC = 1f
		private const val IMPERIAL = 3f
		private const val FATHOM = 0.5f
	}
}
