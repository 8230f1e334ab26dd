package eu.eldenia.core.measurement

/** A mass in grams. EMPTY (NaN) is a mass that is not known. */
@JvmInline
value class Mass(val value: Float) {

    companion object {
        val EMPTY = Mass(Float.NaN)

        val empty: Mass get() = EMPTY

        val Unspecified: Mass get() = EMPTY

        /** The mass of this value, or EMPTY for null. */
        @JvmName("fromNullable")
        fun fromNullable(value: Float?): Mass = if (value != null) Mass(value) else EMPTY
    }
}
