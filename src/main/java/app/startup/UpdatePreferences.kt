/*
 * Thin wrapper over PromotionPreferences for the stored app version, the after-update flag and the
 * engagement prompt flag.
 */
package app.startup

import app.location2.PromotionPreferences

class UpdatePreferences(
    private val commonPreferences: PromotionPreferences
) {
    /**
     * An empty stored version is returned as null.
     */
    fun getVersion(): String? = commonPreferences.getAppVersion().ifEmpty { null }
    fun setVersion(version: String) {
        commonPreferences.setAppVersion(version)
    }

    fun setAutoUpdate(autoUpdate: Boolean) {
        commonPreferences.setAppAfterUpdate(autoUpdate)
    }

    fun setPromptShown(promptShown: Boolean) {
        // True is written only when nothing is stored yet, while false always overwrites. For
        // example, a stored false followed by a call with true stays false.
        if (commonPreferences.getShowEngagementPromotion() == null || !promptShown) {
            commonPreferences.setShowEngagementPromotion(promptShown)
        }
    }
}
