/*
 * Wraps a country code string that serializes as the bare string, and instances come only from the
 * factory.
 */
package eu.eldenia.features.contests.data.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class CountryCode private constructor(
    private val value: String,
) {
    companion object {
        val NONE: CountryCode = of("none")

        fun of(value: String): CountryCode = CountryCode(value)
    }
}
