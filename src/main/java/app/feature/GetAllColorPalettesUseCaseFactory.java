package app.feature;

import app.palette.ColorPaletteRepository;

/**
 * Each get call reads the repository provider and returns a fresh GetAllColorPalettesUseCase. The
 * newInstance method accepts a repository directly and skips the provider.
 */
public final class GetAllColorPalettesUseCaseFactory implements w7.d_2<GetAllColorPalettesUseCase> {
    public final qp.a_2<ColorPaletteRepository> provider;

    public GetAllColorPalettesUseCaseFactory(qp.a_2<ColorPaletteRepository> provider) {
        this.provider = provider;
    }

    public static GetAllColorPalettesUseCaseFactory create(qp.a_2<ColorPaletteRepository> provider) {
        return new GetAllColorPalettesUseCaseFactory(provider);
    }

    public static GetAllColorPalettesUseCase newInstance(ColorPaletteRepository colorPaletteRepository) {
        return new GetAllColorPalettesUseCase(colorPaletteRepository);
    }

    @Override // qp.a_2
    public GetAllColorPalettesUseCase get() {
        return newInstance((ColorPaletteRepository) this.provider.get());
    }
}
