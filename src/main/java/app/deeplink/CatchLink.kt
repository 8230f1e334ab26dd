/*
 * Describes the two kinds of catch deep link: a liked catch with its count and mark id, and a
 * catch shared at a water.
 */
package app.deeplink

import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude

sealed interface CatchLink {

    data class LikedCatch(
        val likesCount: Int,
        val contestMarkId: String,
    ) : CatchLink

    data class SharedCatch(
        val waterId: Long,
        val waterName: String?,
        val longitude: Longitude,
        val latitude: Latitude,
    ) : CatchLink

}
