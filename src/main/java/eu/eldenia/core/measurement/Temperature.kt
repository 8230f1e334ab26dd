/*
 * Wraps a Float reading as a serializable ControlSheet, where a missing reading becomes the shared
 * NaN instance and ordering is allowed only between Temperature values.
 */
package eu.eldenia.core.measurement

import kotlinx.serialization.Serializable
import sheet.ControlSheet

@JvmInline
@Serializable
value class Temperature private constructor(val value: Float) : ControlSheet {

    companion object {
        /**
         * NaN instance for absent readings; isOutOfRange returns true for it.
         */
        val nan = Temperature(Float.NaN)

        @JvmName("fromNullable")
        fun fromNullable(value: Float?): Temperature =
            if (value != null) Temperature(value) else nan
    }

    // Out of range when not finite or outside [1e-12, 1e24]
    fun isOutOfRange(): Boolean =
        !value.isFinite() || value.toDouble() < 1e-12 || value.toDouble() > 1e24

    override fun compareTo(other: ControlSheet): Int {
        // Throws IllegalArgumentException for any other ControlSheet type.
        require(other is Temperature) {
            "${javaClass.simpleName} cannot be compared with ${other.javaClass.simpleName}"
        }
        return value.compareTo(other.value)
    }
}
