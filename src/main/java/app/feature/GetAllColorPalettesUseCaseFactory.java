/*
 * Builds a GetAllColorPalettesUseCase from a ColorPaletteRepository for Dagger. get asks the
 * provider for the repository on each call and passes it to newInstance. Repeated calls therefore
 * produce separate use case objects.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class GetAllColorPalettesUseCaseFactory implements dagger.internal.Factory<GetAllColorPalettesUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public GetAllColorPalettesUseCaseFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetAllColorPalettesUseCaseFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new GetAllColorPalettesUseCaseFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand.
     */
    public static GetAllColorPalettesUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetAllColorPalettesUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public GetAllColorPalettesUseCase get() {
        return newInstance(this.provider.get());
    }
}
