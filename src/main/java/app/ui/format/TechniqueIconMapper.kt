/*
 * Looks up the string resource for a technique key by exact, case-sensitive match on the fixed
 * keys listed.
 */
package app.ui.format

import app.fishing.res.StringIds

internal object TechniqueIconMapper {

    fun getTechniqueIcon(technique: String): Int? {
        // Any other key, including a differently cased one, yields null, so callers must handle
        // techniques with no resource.
        return when (technique) {
            "poleFishing" -> StringIds.techniquePoleFishing
            "verticalJigging" -> StringIds.techniqueVerticalJigging
            "fishingTrolling" -> StringIds.techniqueTrolling
            "lureCasting" -> StringIds.techniqueLureCasting
            "flyFishing" -> StringIds.techniqueFlyFishing
            "lightJigging" -> StringIds.techniqueLightJigging
            "liveBait" -> StringIds.techniqueLiveBait
            "dropShot" -> StringIds.techniqueDropShot
            "naturalBait" -> StringIds.techniqueNaturalBait
            "rockFishing" -> StringIds.techniqueRockFishing
            "other" -> StringIds.techniqueOther
            else -> null
        }
    }

}
