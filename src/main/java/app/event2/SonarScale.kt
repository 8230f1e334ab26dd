/*
 * Computes sonar icon scales: a base scale from two dimension resources, divided by
 * getModelFactor, which is 1.3 for large, wide or high density models and 1 otherwise.
 */
package app.event2

import eu.eldenia.fishdeeper.R
import ranges.boundedBy
import app.location2.ResourceProvider
import device.DeeperModel
import kotlin.math.floor

class SonarScale(
    private val resourceProvider: ResourceProvider
) {

    fun getModelFactor(sonarModel: DeeperModel): Float =
        if (sonarModel.isLargeFormat() || sonarModel.isWideFormat() || sonarModel.isHighDensity()) {
            B2_SCALE
        } else {
            1f
        }

    fun getIconScale(sonarModel: DeeperModel): Float {
        val adjustedDefaultFishWidth: Float =
            resourceProvider.getFloatResource(R.dimen.fish_small_height) / resourceProvider.getFloatResource(R.dimen.width_ratio)

        // Adding 0.3 before floor rounds up only fractions of 0.7 or more: 1.8 gives 2, while 1.6
        // gives 1.
        val adjustedDefaultFishScale = floor(adjustedDefaultFishWidth + 0.3f).boundedBy(2f)

        return adjustedDefaultFishScale / getModelFactor(sonarModel)
    }

    private companion object {

        const val B2_SCALE = 1.3f
    }
}
