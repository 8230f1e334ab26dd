/*
 * Decides safety by scaling the limits with general depth and the reading with precise depth, then
 * checking the enabled bounds inclusively.
 */
package eu.eldenia.app.feature.alarm.depth

class SybeDexPredicateImpl(
	private val sybeDexConverter: SybeDexConverter,
) : SybeDexPredicate {

	/**
	 * Returns true when the alarm is off or both switches are off. With ratio 1 and both limits on
	 * at 5 and 20, 4.9 is unsafe while 5.0 and 20.0 are safe.
	 */
	override fun isInSafeZone(depth: Float, sybeDex: SybeDexSettings): Boolean {
		val isOn = sybeDex.isOn
		val minDepthEnabled = sybeDex.minDepthEnabled
		val maxDepthEnabled = sybeDex.maxDepthEnabled
		val minDepth = sybeDexConverter.getGeneralDepth(sybeDex.minDepth.toFloat())
		val maxDepth = sybeDexConverter.getGeneralDepth(sybeDex.maxDepth.toFloat())
		val preciseDepth = sybeDexConverter.getPreciseDepth(depth)
		return when {
			!isOn -> true
			minDepthEnabled || maxDepthEnabled -> when {
				minDepthEnabled && !maxDepthEnabled -> preciseDepth >= minDepth
				!minDepthEnabled && maxDepthEnabled -> preciseDepth <= maxDepth
				else -> minDepth <= preciseDepth && preciseDepth <= maxDepth
			}
			else -> {
				// alarm is turned on, but min and max depth switches are OFF,
				// so treat it as safezone
				true
			}
		}
	}
}
