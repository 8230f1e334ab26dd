package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Each get call reads the repository provider and returns a fresh DuplicatePaletteUseCase. The
 * newInstance method skips the provider for callers that already hold a repository.
 */
public final class DuplicatePaletteUseCaseFactory implements w7.d_2<DuplicatePaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public DuplicatePaletteUseCaseFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static DuplicatePaletteUseCaseFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new DuplicatePaletteUseCaseFactory(provider);
    }

    public static DuplicatePaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new DuplicatePaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public DuplicatePaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
