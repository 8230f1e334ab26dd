/*
 * Builds a GetGlobalBathymetryPaletteUseCase from a ColorPaletteRepository for Dagger. get asks
 * the provider for the repository on every call and passes it to newInstance. Repeated calls
 * therefore produce separate use case objects.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class GetGlobalBathymetryPaletteUseCaseFactory implements dagger.internal.Factory<GetGlobalBathymetryPaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public GetGlobalBathymetryPaletteUseCaseFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetGlobalBathymetryPaletteUseCaseFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new GetGlobalBathymetryPaletteUseCaseFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand, with no provider.
     */
    public static GetGlobalBathymetryPaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetGlobalBathymetryPaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public GetGlobalBathymetryPaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
