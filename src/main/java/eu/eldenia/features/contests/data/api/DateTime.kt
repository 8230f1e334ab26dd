/*
 * Wraps a date-time string that serializes as the bare string, and callers build it from raw text
 * or an OffsetDateTime.
 */
package eu.eldenia.features.contests.data.api

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class DateTime private constructor(
    val value: String,
) {
    companion object {
        fun of(value: String): DateTime = DateTime(value)

        /**
         * ISO_OFFSET_DATE_TIME keeps the zone offset in the text, while of stores whatever string
         * it gets unchanged.
         */
        fun fromOffsetDateTime(offsetDateTime: OffsetDateTime): DateTime =
            DateTime(
                DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(offsetDateTime)
            )
    }
}
