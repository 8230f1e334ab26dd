package eu.eldenia.core.measurement

/**
 * A length, in the unit that its maker names (fish and depths in millimetres or centimetres,
 * shorelines in metres). EMPTY (NaN) is a length that is not known.
 */
data class Length(val value: Float) : Comparable<Length> {

    override fun compareTo(other: Length): Int = value.compareTo(other.value)

    companion object {
        val EMPTY = Length(Float.NaN)

        val empty: Length get() = EMPTY

        val Unspecified: Length get() = EMPTY

        val default: Length get() = EMPTY

        val ZERO = Length(0f)

        /** The length of this value, or EMPTY for null. */
        fun fromNullable(value: Float?): Length = if (value != null) Length(value) else EMPTY
    }
}
