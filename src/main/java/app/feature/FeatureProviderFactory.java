/*
 * Builds a CreatePaletteUseCase from a ColorPaletteRepository for Dagger. get asks the provider
 * for the repository on every call and hands it to newInstance. Each call therefore returns a new
 * CreatePaletteUseCase.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class FeatureProviderFactory implements dagger.internal.Factory<CreatePaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public FeatureProviderFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static FeatureProviderFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new FeatureProviderFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand.
     */
    public static CreatePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new CreatePaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public CreatePaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
