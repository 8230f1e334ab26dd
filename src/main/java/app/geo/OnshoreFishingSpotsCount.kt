/*
 * Inline Int wrapper for onshore fishing spot counts, built only through create, with one shared
 * zero.
 */
package app.geo

@JvmInline
value class OnshoreFishingSpotsCount private constructor(
    val value: Int
) {
    companion object {
        fun create(value: Int): OnshoreFishingSpotsCount = OnshoreFishingSpotsCount(value)
        val zero: OnshoreFishingSpotsCount = create(0)
    }
}
