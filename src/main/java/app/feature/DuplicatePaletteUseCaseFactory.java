/*
 * Builds a DuplicatePaletteUseCase over a ColorPaletteRepository for Dagger. get asks the provider
 * for the repository every time and passes it to newInstance. Each call therefore returns a new
 * use case object.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class DuplicatePaletteUseCaseFactory implements dagger.internal.Factory<DuplicatePaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public DuplicatePaletteUseCaseFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static DuplicatePaletteUseCaseFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new DuplicatePaletteUseCaseFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand.
     */
    public static DuplicatePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new DuplicatePaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public DuplicatePaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
