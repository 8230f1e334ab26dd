/*
 * Plain Event, not a PaletteEvent, holding a nullable String id read via getColorPaletteId.
 */
package app.events3

data class OnInit (
    private val colorPaletteId: String?
) : Event {
    fun getColorPaletteId() = colorPaletteId
}
