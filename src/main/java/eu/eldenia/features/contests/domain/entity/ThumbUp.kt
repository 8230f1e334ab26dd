/*
 * Holds a thumbs-up count together with a flag for whether it is thumbed up. DEFAULT is zero and
 * not thumbed up.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class ThumbUp(val count: Int, val isThumbedUp: Boolean) {

    companion object {
        const val DEFAULT_COUNT = 0
        val DEFAULT = ThumbUp(DEFAULT_COUNT, false)
    }
}
