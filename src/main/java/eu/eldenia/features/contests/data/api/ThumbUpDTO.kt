/*
 * Serializable payload holding a likes count and a liked flag; @Keep keeps it through shrinking.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ThumbUpDTO(
    val likesCount: Int,
    val liked: Boolean,
)
