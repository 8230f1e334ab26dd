/*
 * Decides whether detected fish should trigger the alarm: only when fish exist, the alarm and fish
 * icons are on, the map style isn't Ice, and some fish reaches the preferred size.
 */
package eu.eldenia.app.feature.alarm.fish

import app.device5.Fish2 as Fish
import app.display2.FishSize
import app.display2.ScanMode
import app.settings2.UserSettings

class FishAlarmPredicateImpl(
    private val appSettingsRepository: UserSettings,
) : FishAlarmPredicate {

    /**
     * The preferred size is a minimum: SMALL accepts every size, MEDIUM accepts MEDIUM or LARGE.
     */
    private fun isFishSizeValid(fishSize: FishSize, preferredFishSize: FishSize): Boolean {
        return when (preferredFishSize) {
            FishSize.SMALL -> true
            FishSize.MEDIUM -> fishSize == FishSize.MEDIUM || fishSize == FishSize.LARGE
            FishSize.LARGE -> fishSize == FishSize.LARGE
        }
    }

    override fun isValid(
        fishList: List<Fish>, fishAlarmSettings: FishAlarmSettings
    ): Boolean {
        if (fishList.isEmpty()) return false
        if (!fishAlarmSettings.isOn ||
            !fishAlarmSettings.isFishIconsOn ||
            appSettingsRepository.mapStyle == ScanMode.Ice
        ) {
            return false
        }
        val fishSizeList = fishList.map { fish -> FishSize.fromSize(fish.size) }
            .ifEmpty { return false }
        // For example, preferred MEDIUM with sizes SMALL and LARGE passes because of the LARGE
        // fish.
        return fishSizeList.any { isFishSizeValid(it, fishAlarmSettings.fishSize) }
    }
}
