package app.feature;

/**
 * Each getter returns an interface type, and the implementation decides which class backs it.
 */
public interface FeatureComponent {
    CreatePaletteInteractor getCreatePaletteInteractor();
    UpdatePaletteInteractor getUpdatePaletteInteractor();
    DeletePaletteInteractor getDeletePaletteInteractor();
    DuplicatePaletteInteractor getDuplicatePaletteInteractor();
    GetColorPaletteInteractor getColorPaletteInteractor();
    GetGlobalBathymetryPaletteInteractor getGlobalBathymetryPaletteInteractor();
    GetAllColorPalettesInteractor getAllColorPalettesInteractor();
}
