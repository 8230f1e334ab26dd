/*
 * Wraps a string id as a serializable inline value; normalizeOrEmpty turns null into the same
 * value as EMPTY.
 */
package eu.eldenia.features.marks.presentation.edit

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class FishId(public val value: String) {
    public companion object {
        public fun normalizeOrEmpty(id: String?): FishId =
            FishId(id ?: "")
        public val EMPTY: FishId = FishId("")
    }
}
