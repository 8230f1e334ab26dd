package app.geo

import eu.eldenia.features.valrovan.domain.model.Characteristic

/**
 * A water's activity badge, read from the server's popularity type by its constant name.
 */
enum class ActivityBadge : Characteristic {
    MOST_POPULAR,
    HIGH_ACTIVITY_30_DAYS,
    AVERAGE_ACTIVITY_30_DAYS,
    TRENDING_NOW,
}
