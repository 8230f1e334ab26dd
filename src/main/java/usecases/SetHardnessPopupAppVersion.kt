package usecases

import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2

/**
 * Records the app version in which the hardness popup was shown, which the hardness promotion
 * predicate reads so that the popup shows only once.
 */
class SetHardnessPopupAppVersion(
    private val applicationInfo: ApplicationInfo2,
    private val preferences: PromotionPreferences,
) {
    operator fun invoke() = preferences.setHardness3DPromotionWasShown(applicationInfo.version)
}
