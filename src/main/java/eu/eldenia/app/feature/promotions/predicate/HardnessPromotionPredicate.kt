/*
 * Shows the 3D hardness promotion only right after an update, on a matching version, while no
 * shown marker is stored.
 */
package eu.eldenia.app.feature.promotions.predicate

import app.display3.DisplayFilter
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2

/**
 * Matched as a substring, so "1.36.2" also passes.
 */
private const val SupportedVersion = "1.36"

class HardnessPromotionPredicate(
    private val applicationInfo: ApplicationInfo2,
    private val preferences: PromotionPreferences
) : DisplayFilter {
    override suspend fun shouldDisplay(): Boolean = preferences.isAppAfterUpdate &&
        (applicationInfo.version.contains(SupportedVersion)) &&
        preferences.hardness3DPromotionWasShown.isNullOrEmpty()
}
