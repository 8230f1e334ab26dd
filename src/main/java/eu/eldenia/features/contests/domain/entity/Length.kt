/*
 * Wraps a length in centimeters as an inline serializable value. toInches multiplies by 0.393701,
 * so 10 cm gives about 3.94 in.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Length(val value: Float) : Trophy.Unsettable {

    /**
     * True only for exactly Float.MIN_VALUE, which is the smallest positive float.
     */
    override fun isUnset(): Boolean {
        return this == UNSET
    }

    fun toCentimeters(): Float = value

    fun toInches(): Float = value * 0.393701f

    companion object {
        val UNSET = of(Float.MIN_VALUE)

        fun of(value: Float) = Length(value)
    }
}
