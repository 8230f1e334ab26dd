/*
 * Wraps note text as a serializable inline value; normalizeOrEmpty turns null into the same value
 * as EMPTY.
 */
package eu.eldenia.features.marks.presentation.edit

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class Note(public val value: String) {
    public companion object {
        public fun normalizeOrEmpty(value: String?): Note =
            Note(value ?: "")

        public val EMPTY: Note = Note("")
    }
}
