package eu.eldenia.core.utils

import java.util.UUID
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Serialized as the bare string because the class is inline. No format check is applied to value.
 */
@Serializable
@JvmInline
value class Id(val value: String) {
    companion object {
        /** Wraps the given value, or a fresh random UUID when none is given. */
        fun newRandom(value: String? = null): Id = Id(value ?: UUID.randomUUID().toString())

        /** Name-based UUID derived from the seed, so the same seed always gives the same id. */
        @JvmName("fromSeed")
        fun fromSeed(seed: String): Id =
            Id(UUID.nameUUIDFromBytes(seed.toByteArray()).toString())
    }
}
