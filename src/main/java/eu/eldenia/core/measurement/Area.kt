package eu.eldenia.core.measurement

/** A water's area, as the web service gives it. */
@JvmInline
value class Area(val value: Float) {

    companion object {
        val ZERO = Area(0f)

        /** The area of this value, or ZERO for null. */
        @JvmName("fromNullable")
        fun fromNullable(value: Float?): Area = if (value != null) Area(value) else ZERO
    }
}
