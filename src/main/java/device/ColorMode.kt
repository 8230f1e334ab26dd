package device

/**
 * The sonar picture's colour palette; paletteId is the palette number that the native painter
 * takes, the same as the settings' option index (0 classic, 1 day, 2 night).
 */
enum class ColorMode(val paletteId: Byte) {
    CLASSIC(0),
    DAY(1),
    NIGHT(2);

    /** The palette number that the sonar SDK's painter takes (DataBitmap). */
    fun toSdkColorScheme(): Byte = paletteId

    /** The palette number as the settings report it. */
    val value: Int get() = paletteId.toInt()
}
