/*
 * Builds a DeletePaletteUseCase over a ColorPaletteRepository for Dagger. get fetches the
 * repository from the provider on each call and passes it to newInstance. Each call therefore
 * returns a new use case object.
 */
package app.feature;

import app.repository.ColorPaletteRepository;

public final class DeletePaletteUseCaseFactory implements dagger.internal.Factory<DeletePaletteUseCase> {
    public final javax.inject.Provider<ColorPaletteRepository> provider;

    public DeletePaletteUseCaseFactory(javax.inject.Provider<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static DeletePaletteUseCaseFactory create(javax.inject.Provider<ColorPaletteRepository> provider) {
        return new DeletePaletteUseCaseFactory(provider);
    }

    /**
     * Direct construction from a repository already at hand.
     */
    public static DeletePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new DeletePaletteUseCase(colorPaletteRepository);
    }

    @Override // javax.inject.Provider
    public DeletePaletteUseCase get() {
        return newInstance(this.provider.get());
    }
}
