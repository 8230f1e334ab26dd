package eu.eldenia.core.measurement

/** A share in basis points (hundredths of a percent), such as a water's map coverage. */
@JvmInline
value class BasisPoint(val value: Float) {

    companion object {
        val ZERO = BasisPoint(0f)

        /** The share of this value, or ZERO for null. */
        @JvmName("fromNullable")
        fun fromNullable(value: Float?): BasisPoint = if (value != null) BasisPoint(value) else ZERO
    }
}
