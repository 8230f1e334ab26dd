/*
 * Builds a GetColorPaletteUseCase from a ColorPaletteRepository for Dagger. get asks the provider
 * for the repository every time and hands it to newInstance. Repeated calls therefore produce
 * separate use case objects.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class GetColorPaletteUseCaseFactory implements dagger.internal.Factory<GetColorPaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public GetColorPaletteUseCaseFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetColorPaletteUseCaseFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new GetColorPaletteUseCaseFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand.
     */
    public static GetColorPaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetColorPaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public GetColorPaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
