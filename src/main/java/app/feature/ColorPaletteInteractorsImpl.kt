package app.feature

/**
 * Holds the individual color palette use cases.
 */
data class ColorPaletteInteractorsImpl(
    override val createPalette: CreatePalette,
    override val getAllColorPalettes: FeatureScope,
    override val getColorPalette: GetColorPalette,
    override val getGlobalBathymetryPalette: GetGlobalBathymetryPalette,
    val getPersonalBathymetryPalette: GetPersonalBathymetryPalette,
    override val updatePalette: UpdatePalette,
    override val deletePalette: DeletePalette,
    override val duplicatePalette: DuplicatePalette
) : FeatureComponent
