/*
 * Builds a ColorPaletteInteractorsImpl from eight palette interactors: create, get all, get one,
 * global bathymetry, personal bathymetry, update, delete and duplicate. Each interactor comes from
 * its own provider. Seven of the interactor types extend ContinuationInvocable, but
 * GetAllColorPalettesInteractor extends SuspendInvocable. So the bundle mixes two invocation
 * contracts. A get call reads all eight providers once and passes the results to newInstance,
 * which forwards them to the constructor.
 */
package app.feature;

public final class FeatureRegistry implements dagger.internal.Factory<ColorPaletteInteractorsImpl> {
    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * parameter order matters when adding or moving an interactor.
     */
    public final javax.inject.Provider<CreatePaletteInteractor> createPaletteInteractorProvider;
    public final javax.inject.Provider<UpdatePaletteInteractor> updatePaletteInteractorProvider;
    public final javax.inject.Provider<DeletePaletteInteractor> deletePaletteInteractorProvider;
    public final javax.inject.Provider<DuplicatePaletteInteractor> duplicatePaletteInteractorProvider;
    public final javax.inject.Provider<GetColorPaletteInteractor> getColorPaletteInteractorProvider;
    public final javax.inject.Provider<GetGlobalBathymetryPaletteInteractor> getGlobalBathymetryPaletteInteractorProvider;
    public final javax.inject.Provider<GetPersonalBathymetryPaletteInteractor> getPersonalBathymetryPaletteInteractorProvider;
    public final javax.inject.Provider<GetAllColorPalettesInteractor> getAllColorPalettesInteractorProvider;

    /**
     * Parameter order: create, get all, get one, global, personal, update, delete, duplicate.
     * create, newInstance and get must keep this same order, and it must match the
     * ColorPaletteInteractorsImpl constructor.
     */
    public FeatureRegistry(javax.inject.Provider<CreatePaletteInteractor> createPaletteInteractorProvider, javax.inject.Provider<GetAllColorPalettesInteractor> getAllColorPalettesInteractorProvider, javax.inject.Provider<GetColorPaletteInteractor> getColorPaletteInteractorProvider, javax.inject.Provider<GetGlobalBathymetryPaletteInteractor> getGlobalBathymetryPaletteInteractorProvider, javax.inject.Provider<GetPersonalBathymetryPaletteInteractor> getPersonalBathymetryPaletteInteractorProvider, javax.inject.Provider<UpdatePaletteInteractor> updatePaletteInteractorProvider, javax.inject.Provider<DeletePaletteInteractor> deletePaletteInteractorProvider, javax.inject.Provider<DuplicatePaletteInteractor> duplicatePaletteInteractorProvider) {
        this.createPaletteInteractorProvider = createPaletteInteractorProvider;
        this.getAllColorPalettesInteractorProvider = getAllColorPalettesInteractorProvider;
        this.getColorPaletteInteractorProvider = getColorPaletteInteractorProvider;
        this.getGlobalBathymetryPaletteInteractorProvider = getGlobalBathymetryPaletteInteractorProvider;
        this.getPersonalBathymetryPaletteInteractorProvider = getPersonalBathymetryPaletteInteractorProvider;
        this.updatePaletteInteractorProvider = updatePaletteInteractorProvider;
        this.deletePaletteInteractorProvider = deletePaletteInteractorProvider;
        this.duplicatePaletteInteractorProvider = duplicatePaletteInteractorProvider;
    }

    public static FeatureRegistry create(javax.inject.Provider<CreatePaletteInteractor> createPaletteInteractorProvider, javax.inject.Provider<GetAllColorPalettesInteractor> getAllColorPalettesInteractorProvider, javax.inject.Provider<GetColorPaletteInteractor> getColorPaletteInteractorProvider, javax.inject.Provider<GetGlobalBathymetryPaletteInteractor> getGlobalBathymetryPaletteInteractorProvider, javax.inject.Provider<GetPersonalBathymetryPaletteInteractor> getPersonalBathymetryPaletteInteractorProvider, javax.inject.Provider<UpdatePaletteInteractor> updatePaletteInteractorProvider, javax.inject.Provider<DeletePaletteInteractor> deletePaletteInteractorProvider, javax.inject.Provider<DuplicatePaletteInteractor> duplicatePaletteInteractorProvider) {
        return new FeatureRegistry(createPaletteInteractorProvider, getAllColorPalettesInteractorProvider, getColorPaletteInteractorProvider, getGlobalBathymetryPaletteInteractorProvider, getPersonalBathymetryPaletteInteractorProvider, updatePaletteInteractorProvider, deletePaletteInteractorProvider, duplicatePaletteInteractorProvider);
    }

    /**
     * Use this when all eight interactors are already held and no providers are needed.
     */
    public static ColorPaletteInteractorsImpl newInstance(CreatePaletteInteractor createPaletteInteractor, GetAllColorPalettesInteractor getAllColorPalettesInteractor, GetColorPaletteInteractor getColorPaletteInteractor, GetGlobalBathymetryPaletteInteractor getGlobalBathymetryPaletteInteractor, GetPersonalBathymetryPaletteInteractor getPersonalBathymetryPaletteInteractor, UpdatePaletteInteractor updatePaletteInteractor, DeletePaletteInteractor deletePaletteInteractor, DuplicatePaletteInteractor duplicatePaletteInteractor) {
        return new ColorPaletteInteractorsImpl(createPaletteInteractor, getAllColorPalettesInteractor, getColorPaletteInteractor, getGlobalBathymetryPaletteInteractor, getPersonalBathymetryPaletteInteractor, updatePaletteInteractor, deletePaletteInteractor, duplicatePaletteInteractor);
    }

    @Override // javax.inject.Provider
    public ColorPaletteInteractorsImpl get() {
        // One get call makes eight provider calls, in constructor order, then one constructor
        // call. The casts repeat the types the providers already declare.
        return newInstance((CreatePaletteInteractor) this.createPaletteInteractorProvider.get(), (GetAllColorPalettesInteractor) this.getAllColorPalettesInteractorProvider.get(), (GetColorPaletteInteractor) this.getColorPaletteInteractorProvider.get(), (GetGlobalBathymetryPaletteInteractor) this.getGlobalBathymetryPaletteInteractorProvider.get(), (GetPersonalBathymetryPaletteInteractor) this.getPersonalBathymetryPaletteInteractorProvider.get(), (UpdatePaletteInteractor) this.updatePaletteInteractorProvider.get(), (DeletePaletteInteractor) this.deletePaletteInteractorProvider.get(), (DuplicatePaletteInteractor) this.duplicatePaletteInteractorProvider.get());
    }
}
