package app.feature

/**
 * The color palette use cases that the palette screens call; ColorPaletteInteractorsImpl holds
 * them.
 */
interface FeatureComponent {
    val createPalette: CreatePalette
    val getAllColorPalettes: FeatureScope
    val getColorPalette: GetColorPalette
    val getGlobalBathymetryPalette: GetGlobalBathymetryPalette
    val updatePalette: UpdatePalette
    val deletePalette: DeletePalette
    val duplicatePalette: DuplicatePalette
}
