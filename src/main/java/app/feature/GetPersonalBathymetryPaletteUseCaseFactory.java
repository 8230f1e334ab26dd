package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Each get call reads the repository provider and builds a new
 * GetPersonalBathymetryPaletteUseCase. The newInstance method takes a repository directly for
 * callers that already hold one.
 */
public final class GetPersonalBathymetryPaletteUseCaseFactory implements w7.d_2<GetPersonalBathymetryPaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public GetPersonalBathymetryPaletteUseCaseFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetPersonalBathymetryPaletteUseCaseFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new GetPersonalBathymetryPaletteUseCaseFactory(provider);
    }

    public static GetPersonalBathymetryPaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetPersonalBathymetryPaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public GetPersonalBathymetryPaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
