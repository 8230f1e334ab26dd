/*
 * Holds a weight as a Long that both conversions treat as grams, and reserves one sentinel value
 * for a trophy weight that was never set.
 */
package eu.eldenia.features.contests.domain.entity

import kotlinx.serialization.Serializable

// Information on calculations
// 1 gram = 0.00220462 pounds
// 1 pound = 0.45359237 kg = 453.59237 grams
// 1 kg = 2.20462 pounds

@Serializable
@JvmInline
public value class Weight(
    public val value: Long
) : Trophy.Unsettable {
    public override fun isUnset(): Boolean = this == UNSPECIFIED

    public fun toKilograms(): Float = value.toFloat() / 1000.0f
    public fun toPounds(): Float = value.toFloat() * 0.00220462f

    public companion object {
        /**
         * Long.MIN_VALUE is the sentinel, so a real weight equal to it would also read as unset.
         */
        private val UNSPECIFIED = Weight(Long.MIN_VALUE)
        public fun ofValue(value: Long): Weight = Weight(value)
        public fun getUnspecified(): Weight = UNSPECIFIED
    }
}
