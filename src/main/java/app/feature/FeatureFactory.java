/*
 * Builds an UpdatePaletteUseCase from a ColorPaletteRepository for Dagger. get asks the provider
 * for the repository on each call and passes it to newInstance. Each call therefore returns a new
 * UpdatePaletteUseCase.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class FeatureFactory implements dagger.internal.Factory<UpdatePaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public FeatureFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static FeatureFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new FeatureFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand.
     */
    public static UpdatePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new UpdatePaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public UpdatePaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
