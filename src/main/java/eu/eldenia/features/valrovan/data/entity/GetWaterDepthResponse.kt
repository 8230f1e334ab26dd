/*
 * Serializable holder for a single water depth value.
 */
package eu.eldenia.features.valrovan.data.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GetWaterDepthResponse(val depth: Float) {
    companion object {
        /**
         * Test depth with isNaN() rather than ==, since NaN == NaN is false.
         */
        val empty = GetWaterDepthResponse(Float.NaN)
    }
}
