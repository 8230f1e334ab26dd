/*
 * Inline String wrapper for water titles, built only through create.
 */
package app.geo

@JvmInline
value class WaterTitle private constructor(
    val value: String,
) {
    companion object {
        fun create(value: String) = WaterTitle(
            value = value
        )

        val empty = create("")
    }
}
