package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Each get call reads the repository provider and builds a new GetGlobalBathymetryPaletteUseCase.
 * The newInstance method takes a repository directly for callers that already hold one.
 */
public final class GetGlobalBathymetryPaletteUseCaseFactory implements w7.d_2<GetGlobalBathymetryPaletteUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public GetGlobalBathymetryPaletteUseCaseFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetGlobalBathymetryPaletteUseCaseFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new GetGlobalBathymetryPaletteUseCaseFactory(provider);
    }

    public static GetGlobalBathymetryPaletteUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetGlobalBathymetryPaletteUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public GetGlobalBathymetryPaletteUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
