/*
 * Wraps a Long as a serializable water identifier whose raw value is public, though creation goes
 * through the module-internal fromValue.
 */
package eu.eldenia.features.valrovan.domain.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
public value class WaterId private constructor(val value: Long) {
    override fun toString(): String = value.toString()

    internal companion object {
        fun fromValue(value: Long): WaterId = WaterId(value)

        // Sentinel for no water, held as Long.MIN_VALUE.
        val NO_ID = fromValue(Long.MIN_VALUE)
    }
}
