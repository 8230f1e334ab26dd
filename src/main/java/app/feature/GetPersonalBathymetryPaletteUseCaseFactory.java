/*
 * Builds a GetPersonalBathymetryPaletteUseCase from a ColorPaletteRepository for Dagger. get asks
 * the provider for the repository on every call and passes it to newInstance. Repeated calls
 * therefore produce separate use case objects.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class GetPersonalBathymetryPaletteUseCaseFactory implements dagger.internal.Factory<GetPersonalBathymetryPaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public GetPersonalBathymetryPaletteUseCaseFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetPersonalBathymetryPaletteUseCaseFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new GetPersonalBathymetryPaletteUseCaseFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand, with no provider.
     */
    public static GetPersonalBathymetryPaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetPersonalBathymetryPaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public GetPersonalBathymetryPaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
